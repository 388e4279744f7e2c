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

        switch (msg.what) {
            case 1:
                com.cyrano.tvlauncher.utils.ToastUtils.showToast("糟糕,请求没成功!", activity.context, R.drawable.toast_err);
                break;
            case 2:
                activity.startActivity(new Intent(activity, EmpowerActivity.class));
                com.cyrano.tvlauncher.utils.ToastUtils.showToast("账号已到期请续费!",  activity.context, R.drawable.toast_err);
                break;
            case 3:
                com.cyrano.tvlauncher.utils.ToastUtils.showToast("账号已在其他设备登录!", activity.context, R.drawable.toast_err);
                break;
            case 4:
                com.cyrano.tvlauncher.utils.ToastUtils.showToast("账户已被禁用!",  activity.context, R.drawable.toast_err);
                break;
        }
    }
}
