package com.cyrano.tvlauncher;

import android.view.View;

class PrevUnitClickListener implements View.OnClickListener {

    final SettingPlayActivity activity;

    PrevUnitClickListener(SettingPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Steps secondValueView back one entry, wrapping from the first to the last. Unmatched or null
     * text counts as index 0. Example: four values, current index 0, result index 3.
     */
    @Override
    public void onClick(View view) {
        String text = (String) activity.secondValueView.getText();
        int indexNext = 0;
        for (int i = 0; i < activity.secondValues.length; i++) {
            if (text != null) {
                if (text.equals(activity.secondValues[i])) {
                    indexNext = i;
                }
            }
        }
        if (indexNext == 0) {
            activity.secondValueView.setText(activity.secondValues[activity.secondValues.length - 1]);
        } else {
            activity.secondValueView.setText(activity.secondValues[indexNext - 1]);
        }
    }
}
