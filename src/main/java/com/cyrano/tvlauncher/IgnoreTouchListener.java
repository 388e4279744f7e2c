/*
 * Touch listener for a SettingActActvity view that returns false, leaving the touch unconsumed for
 * normal handling.
 */
package com.cyrano.tvlauncher;

import android.view.MotionEvent;
import android.view.View;

class IgnoreTouchListener implements View.OnTouchListener {
    final SettingActActvity activity;

    IgnoreTouchListener(SettingActActvity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
