package com.cyrano.tvlauncher;

import android.view.View;

class PrevUnitClickListener implements View.OnClickListener {

    final SettingPlayActivity activity;

    PrevUnitClickListener(SettingPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Steps secondOptionText back one entry, wrapping from the first to the last. Unmatched or null
     * text counts as index 0. Example: four values, current index 0, result index 3.
     */
    @Override
    public void onClick(View view) {
        String text = (String) activity.secondOptionText.getText();
        int currentIndex = 0;
        for (int i = 0; i < activity.secondOptions.length; i++) {
            if (text != null) {
                if (text.equals(activity.secondOptions[i])) {
                    currentIndex = i;
                }
            }
        }
        if (currentIndex == 0) {
            activity.secondOptionText.setText(activity.secondOptions[activity.secondOptions.length - 1]);
        } else {
            activity.secondOptionText.setText(activity.secondOptions[currentIndex - 1]);
        }
    }
}
