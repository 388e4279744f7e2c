package com.cyrano.tvlauncher;

import android.view.View;

/**
 * 点击跳过
 */
class SplashSkipClickListener implements View.OnClickListener {
    final  SplashActivity activity;
    SplashSkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Clicking skip only sets countdown to 0; the countdown's next tick opens the home screen.
        activity.countdown = 0;
    }
}
