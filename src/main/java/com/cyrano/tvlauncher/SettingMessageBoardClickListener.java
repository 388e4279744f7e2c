/*
 * Click listener that opens the message board only when the stored invs preference equals 1,
 * replacing the settings screen with a fade. Any other value, including a missing key read as 0,
 * shows an unavailable toast instead.
 */
package com.cyrano.tvlauncher;

import android.content.Intent;
import android.view.View;

import com.cyrano.tvlauncher.utils.ToastUtils;

class SettingMessageBoardClickListener implements View.OnClickListener{
    final SettingActActvity settingActivity;

    SettingMessageBoardClickListener(SettingActActvity settingActActvity) {
        this.settingActivity=settingActActvity;
    }

    public void onClick(View v) {
        if(settingActivity.prefs.getInt("invs",0)==1)
        {
            settingActivity.startActivity(new Intent(settingActivity, MessageBoardActivity.class));
            settingActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            settingActivity.finish();
        }else
        {
            ToastUtils.show(settingActivity.context, "此功能暂时无法使用!", R.drawable.toast_err);
        }

    }
}
