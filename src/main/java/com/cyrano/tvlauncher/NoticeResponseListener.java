package com.cyrano.tvlauncher;

import android.annotation.SuppressLint;

import com.android.volley.Response;
import com.cyrano.tvlauncher.domain.GongGao;

class NoticeResponseListener implements Response.Listener<GongGao> {
    final SplashActivity activity;

    NoticeResponseListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResponse(GongGao gongGao) {
        // Only code 200 shows the server's notice text. Any other code falls back to the fixed
        // Api.encodedStringB string.
        if (gongGao.getCode() == 200) {
            this.activity.showNotice(gongGao.getMsg().getNotice().getContent());
            return;
        }
        this.activity.showNotice(Api.encodedStringB);
    }
}
