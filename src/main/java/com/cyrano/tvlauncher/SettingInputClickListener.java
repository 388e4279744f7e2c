/*
 * Click listener that reads the current text of the activity's codeInput field and passes it
 * unchanged to submitCode, even when it is empty.
 */
package com.cyrano.tvlauncher;

import android.view.View;

class SettingInputClickListener implements View.OnClickListener {
    final SettingActActvity settingActivity;
    SettingInputClickListener(SettingActActvity settingActActvity) {
        this.settingActivity=settingActActvity;
    }

    public void onClick(View v) {
        String str = settingActivity.codeInput.getText().toString();
        settingActivity.submitCode(str);
    }
}
