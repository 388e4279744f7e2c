/*
 * Handler that maps message codes 1 to 4 to error toasts shown in TopicActivity's context. These
 * are the same codes TopicPlayCallback sends to the activity's handler.
 */
package com.cyrano.tvlauncher;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ToastHandler extends Handler {
    final TopicActivity activity;

    ToastHandler(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // Codes outside 1 to 4 are ignored without any toast.
        switch (msg.what) {
            case 1:
                com.cyrano.tvlauncher.utils.ToastUtils.show(activity.context, "糟糕,请求没成功!", R.drawable.toast_err);
                break;
            case 2:
                // Code 2 also opens EmpowerActivity before showing the expiry toast.
                activity.startActivity(new Intent(activity, EmpowerActivity.class));
                com.cyrano.tvlauncher.utils.ToastUtils.show(activity.context, "账号已到期请续费!", R.drawable.toast_err);
                break;
            case 3:
                com.cyrano.tvlauncher.utils.ToastUtils.show(activity.context, "账号已在其他设备登录!", R.drawable.toast_err);
                break;
            case 4:
                com.cyrano.tvlauncher.utils.ToastUtils.show(activity.context, "账户已被禁用!", R.drawable.toast_err);
                break;
        }
    }
}
