/*
 * Click listener that forwards every click, whatever view it is attached to, to the settings
 * activity's handleButtonClick.
 */
package com.cyrano.tvlauncher;

import android.view.View;

class SettingClickListener implements View.OnClickListener{
    final SettingActActvity settingActivity;

    SettingClickListener(SettingActActvity settingActActvity) {
        this.settingActivity=settingActActvity;
    }

    public void onClick(View v) {
        settingActivity.handleButtonClick();
    }
}
