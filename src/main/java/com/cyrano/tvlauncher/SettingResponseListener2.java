/*
 * Volley success listener that casts the raw response to String and hands it to the settings
 * activity's handleResponse; a non-String response throws ClassCastException.
 */
package com.cyrano.tvlauncher;

import com.android.volley.Response;

class SettingResponseListener2 implements Response.Listener{
    final SettingActActvity settingActivity;
    SettingResponseListener2(SettingActActvity activity) {
        this.settingActivity=activity;
    }

    public final void onResponse(Object response) {
        settingActivity.handleResponse((String) response);
    }
  }
