/*
 * Runs SplashActivity's startup events in order of msg.what on the handler's thread. Message 1
 * continues after the config loads. Error codes show a toast, and several of them then post
 * message 8 after a delay; message 8 calls System.exit(0) and ends the process. Messages 10 and 11
 * re-post each other one second apart to run the countdown, then open HomeActivity. Codes that are
 * not listed are ignored.
 */
package com.cyrano.tvlauncher;

import android.os.Handler;
import android.os.Message;

import com.cyrano.tvlauncher.utils.PrefUtils;
import com.cyrano.tvlauncher.utils.ToastUtils;

class SplashMessageHandler extends Handler {
    final SplashActivity activity;

    SplashMessageHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.onConfigLoaded();
                return;
            case 2:
                ToastUtils.show(this.activity, "网络请求失败,请重试", R.drawable.toast_err);
                return;
            case 3:
                ToastUtils.show(this.activity, "授权已被取消", R.drawable.toast_err);
                return;
            case 4:
                // errorMessage must be set before message 4 is sent, as ConfigResponseCallback
                // does.
                ToastUtils.show(this.activity, "失败:" + this.activity.errorMessage, R.drawable.toast_err);
                return;
            case 7:
                ToastUtils.show(this.activity, "时间及网络或密钥未通过!", R.drawable.toast_err);
                // Codes 7, 9, 12, 13 and 14 exit after 2000 ms, while 15 and 16 exit after 1000
                // ms.
                this.activity.messageHandler.sendEmptyMessageDelayed(8, 2000);
                return;
            case 8:
                System.exit(0);
                return;
            case 9:
                ToastUtils.show(this.activity, "类目请求失败!", R.drawable.toast_err);
                this.activity.messageHandler.sendEmptyMessageDelayed(8, 2000);
                return;
            case 10:
                // For a countdown of 3, the screen shows 3, 2 and 1 one second apart. On the
                // fourth message the count is 0, so HomeActivity opens and the splash finishes. A
                // count that starts at 0 opens HomeActivity at once.
                if (this.activity.countdown > 0) {
                    this.activity.countdownText.setText(String.valueOf(this.activity.countdown));
                    this.activity.countdown--;
                    this.activity.messageHandler.sendEmptyMessageDelayed(11, 1000);
                    return;
                }
                this.activity.openActivity(HomeActivity.class);
                this.activity.finish();
                return;
            case 11:
                // This case mirrors case 10 and posts 10 in return, so the chain alternates
                // between the two codes.
                if (this.activity.countdown > 0) {
                    this.activity.countdownText.setText(String.valueOf(this.activity.countdown));
                    this.activity.countdown--;
                    this.activity.messageHandler.sendEmptyMessageDelayed(10, 1000);
                    return;
                }
                this.activity.openActivity(HomeActivity.class);
                this.activity.finish();
                return;
            case 12:
                ToastUtils.show(this.activity, "播放器请求失败!", R.drawable.toast_err);
                this.activity.messageHandler.sendEmptyMessageDelayed(8, 2000);
                return;
            case 13:
                ToastUtils.show(this.activity, "失败: error 107", R.drawable.toast_err);
                this.activity.messageHandler.sendEmptyMessageDelayed(8, 2000);
                return;
            case 14:
                ToastUtils.show(this.activity, "失败: error 108", R.drawable.toast_err);
                this.activity.messageHandler.sendEmptyMessageDelayed(8, 2000);
                return;
            case 15:
                ToastUtils.show(this.activity, "请关闭VPN或HttpCanary等软件后使用!", R.drawable.toast_err);
                // Resets "state" to 0 in preferences before the exit. Case 16 does the same for
                // "xstate".
                PrefUtils.putInt(this.activity, "state", 0);
                this.activity.messageHandler.sendEmptyMessageDelayed(8, 1000);
                return;
            case 16:
                ToastUtils.show(this.activity, "请勿在Xposed等环境下使用!", R.drawable.toast_err);
                PrefUtils.putInt(this.activity, "xstate", 0);
                this.activity.messageHandler.sendEmptyMessageDelayed(8, 1000);
                return;
            default:
                return;
        }
    }
}
