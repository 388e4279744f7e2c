/*
 * Touch listener that always returns false, so it never consumes the event and the view's normal
 * touch and click handling still runs.
 */
package com.cyrano.tvlauncher;

import android.view.MotionEvent;
import android.view.View;

class SettingTouchListener implements View.OnTouchListener {
    final SettingActActvity settingActivity;
    SettingTouchListener(SettingActActvity settingActActvity) {
        this.settingActivity=settingActActvity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

  }
