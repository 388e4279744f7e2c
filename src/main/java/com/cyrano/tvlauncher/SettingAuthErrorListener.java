package com.cyrano.tvlauncher;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

class SettingAuthErrorListener implements Response.ErrorListener {
    final SettingActActvity 销毁;

    SettingAuthErrorListener(SettingActActvity activity) {
        this.销毁 = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!(error instanceof TimeoutError)) {
            if (error instanceof AuthFailureError) {
                ;
            }
        }
    }
}
