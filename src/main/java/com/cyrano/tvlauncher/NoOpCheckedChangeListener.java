/*
 * Receives radio-group selection changes and ignores them; checking another button changes no
 * state.
 */
package com.cyrano.tvlauncher;

import android.widget.RadioGroup;

class NoOpCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
  final UserActivity activity;

  NoOpCheckedChangeListener(UserActivity activity){
    this.activity = activity;
  }

  @Override public void onCheckedChanged(RadioGroup radioGroup, int checkedId){

  }
}
