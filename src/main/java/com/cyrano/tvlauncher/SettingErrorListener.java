package com.cyrano.tvlauncher;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SettingErrorListener implements Response.ErrorListener {
    final SettingActActvity 销毁;

    SettingErrorListener(SettingActActvity activity) {
        this.销毁 = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        SettingActActvity.销毁(this.销毁, error);
    }
}
