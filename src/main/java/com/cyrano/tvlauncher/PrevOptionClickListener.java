/*
 * On click, moves the first setting's label to the previous entry of firstOptions, wrapping from
 * first to last. The index comes from matching the label text, and unmatched text is treated as
 * index 0.
 */
package com.cyrano.tvlauncher;

import android.view.View;

class PrevOptionClickListener implements View.OnClickListener {
  final SettingPlayActivity activity;

  PrevOptionClickListener(SettingPlayActivity activity){
    this.activity = activity;
  }

  @Override public void onClick(View view){
    String textValue = (String)activity.firstOptionText.getText();
    int firstOptionPosition = 0;
    for(int i = 0; i < activity.firstOptions.length; i++){
      if(textValue != null && textValue.equals(activity.firstOptions[i])) firstOptionPosition = i;
    }
    // E.g. with four options, index 0 wraps to 3.
    if(firstOptionPosition == 0){
      activity.firstOptionText.setText(activity.firstOptions[activity.firstOptions.length - 1]);
    }else{
      activity.firstOptionText.setText(activity.firstOptions[firstOptionPosition - 1]);
    }
  }
}
