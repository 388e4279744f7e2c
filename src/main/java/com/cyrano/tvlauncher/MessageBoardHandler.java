package com.cyrano.tvlauncher;

import android.os.Message;

import com.android.volley.toolbox.ImageLoader;
import com.cyrano.tvlauncher.utils.ToastUtils;

/**
 * The message board's messages: 1 the user info request failed, 2 showBannerImage stored the download
 * image's address, 3 the invite code is saved.
 */
class MessageBoardHandler extends android.os.Handler {
    final MessageBoardActivity activity;

    MessageBoardHandler(MessageBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ToastUtils.show(activity, "糟糕,请求没成功", R.drawable.toast_err);
                break;
            case 2:
                activity.imageLoader.get(activity.bannerImageUrl, ImageLoader.getImageListener(activity.bannerImage, 0, 0));
                break;
            case 3:
                activity.inviteView.setText(activity.inviteCode);
                break;
        }
    }
}
