/*
 * Click listener that reads the text of SettingActActvity's tertiaryCodeInput and passes it
 * unchanged to submitCode; empty text is passed as is.
 */
package com.cyrano.tvlauncher;

import android.view.View;

class TertiarySubmitClickListener implements View.OnClickListener {
    final SettingActActvity activity;

    TertiarySubmitClickListener(SettingActActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String san = activity.tertiaryCodeInput.getText().toString();
        activity.submitCode(san);
    }
}
