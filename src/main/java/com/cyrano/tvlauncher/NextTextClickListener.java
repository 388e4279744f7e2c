package com.cyrano.tvlauncher;

import android.view.View;

class NextTextClickListener implements View.OnClickListener {

    final SettingPlayActivity activity;

    NextTextClickListener(SettingPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Steps firstValueView forward one entry, wrapping from the last to the first. Unmatched or
     * null text counts as index 0, so it moves to the second value.
     */
    @Override
    public void onClick(View v) {
        String text = (String) activity.firstValueView.getText();
        int indexNext = 0;
        for (int i = 0; i < activity.firstValues.length; i++) {
            if (text != null) {
                if (text.equals(activity.firstValues[i])) {
                    indexNext = i;
                }
            }
        }
        if (indexNext == activity.firstValues.length - 1) {
            activity.firstValueView.setText(activity.firstValues[0]);
        } else {
            activity.firstValueView.setText(activity.firstValues[indexNext + 1]);
        }
    }
}
