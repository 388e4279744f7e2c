/*
 * Click listener that sets SplashActivity's countdown field to zero whenever its view is clicked;
 * nothing else changes.
 */
package com.cyrano.tvlauncher;

import android.view.View;

class SplashClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.countdown = 0;
    }
}
