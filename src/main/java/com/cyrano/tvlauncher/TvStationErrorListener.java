/*
 * Volley error listener for station loading that writes a log line only for timeouts and
 * authentication failures. Nothing is shown to the user.
 */
package com.cyrano.tvlauncher;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.cyrano.tvlauncher.utils.AppLog;

class TvStationErrorListener implements Response.ErrorListener {
    final TvStationActivity tvStationActivity;
    TvStationErrorListener(TvStationActivity tvStationActivity) {
        this.tvStationActivity=tvStationActivity;
    }

    public void onErrorResponse(VolleyError volleyError) {
        String tip = null;
        if (volleyError instanceof TimeoutError) {
            tip = "请求超时";
        } else if (volleyError instanceof AuthFailureError) {
            tip = "AuthFailureError=" + volleyError.toString();

        } else {
            // Any other VolleyError subclass, such as a network or server error, returns here
            // without being logged.
            return;
        }
        AppLog.error("jdoe", tip);
    }

}
