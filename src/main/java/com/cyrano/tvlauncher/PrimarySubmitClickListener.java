/*
 * Click listener that reads the text of SettingActActvity's primaryCodeInput and passes it
 * unchanged to submitCode; empty text is passed as is.
 */
package com.cyrano.tvlauncher;

import android.view.View;

class PrimarySubmitClickListener implements View.OnClickListener {
    final SettingActActvity activity;

    PrimarySubmitClickListener(SettingActActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String yen = activity.primaryCodeInput.getText().toString();
        activity.submitCode(yen);
    }
}
