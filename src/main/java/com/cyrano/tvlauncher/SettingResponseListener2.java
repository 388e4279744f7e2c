package com.cyrano.tvlauncher;

import com.android.volley.Response;

/**
 * Passes the response to the activity; it must be a String or the cast throws.
 */
class SettingResponseListener2 implements Response.Listener{
    final SettingActActvity settingActivity;
    SettingResponseListener2(SettingActActvity SettingActActvity) {
        this.settingActivity=SettingActActvity;
    }

    public final void onResponse(Object obj) {
        settingActivity.handleResponse((String) obj);
    }
  }
