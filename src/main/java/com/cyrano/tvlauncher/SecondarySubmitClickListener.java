/*
 * Click listener that reads the text of SettingActActvity's secondaryCodeInput and passes it
 * unchanged to submitCode; empty text is passed as is.
 */
package com.cyrano.tvlauncher;

import android.view.View;

class SecondarySubmitClickListener implements View.OnClickListener {
    final SettingActActvity activity;

    SecondarySubmitClickListener(SettingActActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String erj = activity.secondaryCodeInput.getText().toString();
        activity.submitCode(erj);
    }
}
