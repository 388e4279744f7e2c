/*
 * Volley error listener for a SplashActivity request that falls back to the fixed
 * Api.encodedStringB notice when the request fails for network reasons.
 */
package com.cyrano.tvlauncher;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

class NetworkErrorListener implements Response.ErrorListener {
    final SplashActivity activity;

    NetworkErrorListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // NoConnectionError counts here as a subclass of NetworkError. Other types, such as
        // ParseError, show no notice.
        if ((volleyError instanceof TimeoutError) || (volleyError instanceof AuthFailureError) || (volleyError instanceof ServerError) || (volleyError instanceof NetworkError)) {
            this.activity.showNotice(Api.encodedStringB);
        }
    }
}
