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
        // Clicking skip only sets skipCounter to 0; no screen change happens in this listener.
        activity.skipCounter = 0;
    }
}
