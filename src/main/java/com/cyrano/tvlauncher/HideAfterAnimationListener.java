/*
 * Animation listener that sets the activity's overlayLayout to GONE when the animation ends, so
 * the overlay no longer takes space; start and repeat do nothing.
 */
package com.cyrano.tvlauncher;

import android.view.View;
import android.view.animation.Animation;

class HideAfterAnimationListener implements Animation.AnimationListener {
    final SettingActActvity activity;

    HideAfterAnimationListener(SettingActActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.overlayLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
