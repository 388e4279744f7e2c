package com.cyrano.tvlauncher;

import com.android.volley.Response;

class SettingResponseListener implements Response.Listener {
    final SettingActActvity 销毁;

    SettingResponseListener(SettingActActvity activity) {
        this.销毁 = activity;
    }

    @Override
    public final void onResponse(Object response) {
        this.销毁.handleResponse((String)response);
    }
}
