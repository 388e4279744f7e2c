/*
 * Touch listener whose onTouch always returns false, so events are never consumed and the view's
 * default handling proceeds.
 */
package com.cyrano.tvlauncher;

import android.view.MotionEvent;
import android.view.View;

class SettingTouchListenerC implements View.OnTouchListener {
    final SettingActActvity settingActivity;
    SettingTouchListenerC(SettingActActvity settingActActvity) {
        this.settingActivity=settingActActvity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

  }
