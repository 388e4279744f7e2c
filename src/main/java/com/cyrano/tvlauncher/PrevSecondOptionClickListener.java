/*
 * On click, moves the second setting's label to the previous entry of secondOptions, wrapping from
 * first to last. The index comes from matching the label text, and unmatched text is treated as
 * index 0.
 */
package com.cyrano.tvlauncher;

import android.view.View;

class PrevSecondOptionClickListener implements View.OnClickListener {
  final SettingPlayActivity activity;

  PrevSecondOptionClickListener(SettingPlayActivity activity){
    this.activity = activity;
  }

  @Override public void onClick(View view){
    String textValue = (String)activity.secondOptionText.getText();
    int secondOptionPosition = 0;
    for(int i = 0; i < activity.secondOptions.length; i++){
      if(textValue != null && textValue.equals(activity.secondOptions[i])) secondOptionPosition = i;
    }
    // E.g. with four options, index 0 wraps to 3.
    if(secondOptionPosition == 0){
      activity.secondOptionText.setText(activity.secondOptions[activity.secondOptions.length - 1]);
    }else{
      activity.secondOptionText.setText(activity.secondOptions[secondOptionPosition - 1]);
    }
  }
}
