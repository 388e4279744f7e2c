/*
 * Touch listener that returns false for every event, leaving the view's own touch and click
 * handling to run as usual.
 */
package com.cyrano.tvlauncher;

import android.view.MotionEvent;
import android.view.View;

class SettingTouchListenerB implements View.OnTouchListener{
    final SettingActActvity settingActivity;

    SettingTouchListenerB(SettingActActvity settingActActvity) {
        this.settingActivity=settingActActvity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

  }
