/*
 * On click, advances the second setting's label to the next entry of secondOptions, wrapping from
 * last to first. The current index comes from matching the label text against the array, and
 * unmatched text counts as index 0.
 */
package com.cyrano.tvlauncher;

import android.view.View;

class NextSecondOptionClickListener implements View.OnClickListener {
    final SettingPlayActivity activity;

    NextSecondOptionClickListener(SettingPlayActivity activity) {
        this.activity = activity;
    }

  @Override public void onClick(View view){
    String textValue = (String)activity.secondOptionText.getText();
    int secondOptionPosition = 0;
    for(int i = 0; i < activity.secondOptions.length; i++){
      if(textValue != null && textValue.equals(activity.secondOptions[i])) secondOptionPosition = i;
    }
    // E.g. with four options, index 3 wraps to 0.
    if(secondOptionPosition == activity.secondOptions.length - 1){
      activity.secondOptionText.setText(activity.secondOptions[0]);
    }else{
      activity.secondOptionText.setText(activity.secondOptions[secondOptionPosition + 1]);
    }
  }
}
