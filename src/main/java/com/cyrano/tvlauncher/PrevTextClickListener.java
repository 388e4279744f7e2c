package com.cyrano.tvlauncher;

import android.view.View;

class PrevTextClickListener implements View.OnClickListener {

    final SettingPlayActivity activity;

    PrevTextClickListener(SettingPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Steps firstOptionText back one entry, wrapping from the first to the last. Unmatched or null
     * text counts as index 0. Example: three values, current index 0, result index 2.
     */
    @Override
    public void onClick(View view) {
        String text = (String) activity.firstOptionText.getText();
        int currentIndex = 0;
        for (int i = 0; i < activity.firstOptions.length; i++) {
            if (text != null) {
                if (text.equals(activity.firstOptions[i])) {
                    currentIndex = i;
                }
            }
        }
        if (currentIndex == 0) {
            activity.firstOptionText.setText(activity.firstOptions[activity.firstOptions.length - 1]);
        } else {
            activity.firstOptionText.setText(activity.firstOptions[currentIndex - 1]);
        }
    }
}
