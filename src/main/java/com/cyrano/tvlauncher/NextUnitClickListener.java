package com.cyrano.tvlauncher;

import android.view.View;

class NextUnitClickListener implements View.OnClickListener {

    final SettingPlayActivity activity;

    NextUnitClickListener(SettingPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Steps secondValueView forward one entry, wrapping from the last to the first. Unmatched or
     * null text counts as index 0, so it moves to the second value.
     */
    @Override
    public void onClick(View v) {
        String text = (String) activity.secondValueView.getText();
        int indexNext = 0;
        for (int i = 0; i < activity.secondValues.length; i++) {
            if (text != null) {
                if (text.equals(activity.secondValues[i])) {
                    indexNext = i;
                }
            }
        }
        if (indexNext == activity.secondValues.length - 1) {
            activity.secondValueView.setText(activity.secondValues[0]);
        } else {
            activity.secondValueView.setText(activity.secondValues[indexNext + 1]);
        }
    }
}
