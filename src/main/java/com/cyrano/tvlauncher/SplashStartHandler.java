/*
 * Holds startup until the network is up. Message 18 polls ToastUtils.isNetworkAvailable and posts
 * 10 once it returns true, and message 10 calls onNetworkReady. Any other code is ignored.
 */
package com.cyrano.tvlauncher;

import android.os.Handler;
import android.os.Message;

import com.cyrano.tvlauncher.utils.ToastUtils;

class SplashStartHandler extends Handler {
    final SplashActivity activity;

    SplashStartHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        int id = msg.what;
        if (id != 10) {
            if (id == 18) {
                // Retry every 3 seconds until the check passes
                if (ToastUtils.isNetworkAvailable(this.activity.context)) {
                    this.activity.startHandler.sendEmptyMessage(10);
                } else {
                    // Each delayed 18 queues exactly one more check, so only one polling chain
                    // runs per initial 18.
                    this.activity.startHandler.sendEmptyMessageDelayed(18, 3000);
                }
            }
            return;
        }
        try {
            // If sleep is interrupted, the catch only prints the stack trace and onNetworkReady is
            // skipped.
            Thread.sleep(0);
            this.activity.onNetworkReady();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
