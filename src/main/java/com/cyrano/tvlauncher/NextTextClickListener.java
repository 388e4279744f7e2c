package com.cyrano.tvlauncher;

import android.view.View;

class NextTextClickListener implements View.OnClickListener {

    final SettingPlayActivity activity;

    NextTextClickListener(SettingPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Steps keyValueView forward one entry, wrapping from the last to the first. Unmatched or
     * null text counts as index 0, so it moves to the second value.
     */
    @Override
    public void onClick(View v) {
        String text = (String) activity.keyValueView.getText();
        int indexNext = 0;
        for (int i = 0; i < activity.keyValues.length; i++) {
            if (text != null) {
                if (text.equals(activity.keyValues[i])) {
                    indexNext = i;
                }
            }
        }
        if (indexNext == activity.keyValues.length - 1) {
            activity.keyValueView.setText(activity.keyValues[0]);
        } else {
            activity.keyValueView.setText(activity.keyValues[indexNext + 1]);
        }
    }
}
