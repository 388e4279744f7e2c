/*
 * Touch listener for a SettingActActvity view that returns false, so the touch is not consumed and
 * the view's normal handling runs.
 */
package com.cyrano.tvlauncher;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final SettingActActvity activity;

    ConsumeTouchListener(SettingActActvity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
