/*
 * Volley error listener for the settings screen. Its onErrorResponse body is empty, so every
 * request error is ignored.
 */
package com.cyrano.tvlauncher;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SettingErrorListener2 implements Response.ErrorListener {
    final SettingActActvity settingActivity;
    SettingErrorListener2(SettingActActvity activity) {
        this.settingActivity=activity;
    }

        public final void onErrorResponse(VolleyError volleyError) {
        }
}
