/*
 * Passes each Volley response to the activity's handleResponse after casting it to String, so the
 * request must deliver String results or the cast throws.
 */
package com.cyrano.tvlauncher;

import com.android.volley.Response;

class SettingResponseListener implements Response.Listener {
    final SettingActActvity activity;

    SettingResponseListener(SettingActActvity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        this.activity.handleResponse((String)response);
    }
}
