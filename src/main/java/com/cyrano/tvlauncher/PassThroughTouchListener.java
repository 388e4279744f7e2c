/*
 * Touch listener for a SettingActActvity view that returns false, so the touch is not consumed and
 * normal handling continues.
 */
package com.cyrano.tvlauncher;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener {
    final SettingActActvity activity;

    PassThroughTouchListener(SettingActActvity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
