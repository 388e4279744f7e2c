/*
 * On click, moves the first setting's label to the next entry of firstOptions, wrapping from last
 * to first. The current index comes from matching the label text, and unmatched text counts as
 * index 0.
 */
package com.cyrano.tvlauncher;

import android.view.View;

class NextOptionClickListener implements View.OnClickListener {
  final SettingPlayActivity activity;

  NextOptionClickListener(SettingPlayActivity activity){
    this.activity = activity;
  }

  @Override public void onClick(View view){
    String textValue = (String)activity.firstOptionText.getText();
    int firstOptionPosition = 0;
    for(int i = 0; i < activity.firstOptions.length; i++){
      if(textValue != null && textValue.equals(activity.firstOptions[i])) firstOptionPosition = i;
    }
    // E.g. with four options, index 3 wraps to 0, and any other index advances by one.
    if(firstOptionPosition == activity.firstOptions.length - 1){
      activity.firstOptionText.setText(activity.firstOptions[0]);
    }else{
      activity.firstOptionText.setText(activity.firstOptions[firstOptionPosition + 1]);
    }
  }
}
