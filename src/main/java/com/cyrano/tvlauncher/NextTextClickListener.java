package com.cyrano.tvlauncher;

import android.view.View;

class NextTextClickListener implements View.OnClickListener {

    final SettingPlayActivity activity;

    NextTextClickListener(SettingPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Steps firstOptionText forward one entry, wrapping from the last to the first. Unmatched or
     * null text counts as index 0, so it moves to the second value.
     */
    @Override
    public void onClick(View v) {
        String text = (String) activity.firstOptionText.getText();
        int currentIndex = 0;
        for (int i = 0; i < activity.firstOptions.length; i++) {
            if (text != null) {
                if (text.equals(activity.firstOptions[i])) {
                    currentIndex = i;
                }
            }
        }
        if (currentIndex == activity.firstOptions.length - 1) {
            activity.firstOptionText.setText(activity.firstOptions[0]);
        } else {
            activity.firstOptionText.setText(activity.firstOptions[currentIndex + 1]);
        }
    }
}
