package com.cyrano.tvlauncher;

import android.view.View;

class NextUnitClickListener implements View.OnClickListener {

    final SettingPlayActivity activity;

    NextUnitClickListener(SettingPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Steps secondOptionText forward one entry, wrapping from the last to the first. Unmatched or
     * null text counts as index 0, so it moves to the second value.
     */
    @Override
    public void onClick(View v) {
        String text = (String) activity.secondOptionText.getText();
        int currentIndex = 0;
        for (int i = 0; i < activity.secondOptions.length; i++) {
            if (text != null) {
                if (text.equals(activity.secondOptions[i])) {
                    currentIndex = i;
                }
            }
        }
        if (currentIndex == activity.secondOptions.length - 1) {
            activity.secondOptionText.setText(activity.secondOptions[0]);
        } else {
            activity.secondOptionText.setText(activity.secondOptions[currentIndex + 1]);
        }
    }
}
