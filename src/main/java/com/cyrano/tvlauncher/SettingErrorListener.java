/*
 * Forwards every Volley error from a settings request to the static
 * SettingActActvity.onRequestError, along with the activity it was built with.
 */
package com.cyrano.tvlauncher;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SettingErrorListener implements Response.ErrorListener {
    final SettingActActvity activity;

    SettingErrorListener(SettingActActvity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        SettingActActvity.onRequestError(this.activity, error);
    }
}
