package com.cyrano.tvlauncher;

import android.view.View;

class PrevTextClickListener implements View.OnClickListener {

    final SettingPlayActivity activity;

    PrevTextClickListener(SettingPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Steps firstValueView back one entry, wrapping from the first to the last. Unmatched or null
     * text counts as index 0. Example: three values, current index 0, result index 2.
     */
    @Override
    public void onClick(View view) {
        String text = (String) activity.firstValueView.getText();
        int indexNext = 0;
        for (int i = 0; i < activity.firstValues.length; i++) {
            if (text != null) {
                if (text.equals(activity.firstValues[i])) {
                    indexNext = i;
                }
            }
        }
        if (indexNext == 0) {
            activity.firstValueView.setText(activity.firstValues[activity.firstValues.length - 1]);
        } else {
            activity.firstValueView.setText(activity.firstValues[indexNext - 1]);
        }
    }
}
