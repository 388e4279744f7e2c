package com.cyrano.tvlauncher;

import android.view.View;

class PrevTextClickListener implements View.OnClickListener {

    final SettingPlayActivity activity;

    PrevTextClickListener(SettingPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Steps keyValueView back one entry, wrapping from the first to the last. Unmatched or null
     * text counts as index 0. Example: three values, current index 0, result index 2.
     */
    @Override
    public void onClick(View view) {
        String text = (String) activity.keyValueView.getText();
        int indexNext = 0;
        for (int i = 0; i < activity.keyValues.length; i++) {
            if (text != null) {
                if (text.equals(activity.keyValues[i])) {
                    indexNext = i;
                }
            }
        }
        if (indexNext == 0) {
            activity.keyValueView.setText(activity.keyValues[activity.keyValues.length - 1]);
        } else {
            activity.keyValueView.setText(activity.keyValues[indexNext - 1]);
        }
    }
}
