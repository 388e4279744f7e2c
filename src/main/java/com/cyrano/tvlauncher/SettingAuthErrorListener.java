/*
 * Receives Volley errors for the settings screen and sorts them into timeout, authentication
 * failure or other; no branch changes state or posts a message.
 */
package com.cyrano.tvlauncher;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

class SettingAuthErrorListener implements Response.ErrorListener {
    final SettingActActvity activity;

    SettingAuthErrorListener(SettingActActvity activity) {
        this.activity = activity;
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
