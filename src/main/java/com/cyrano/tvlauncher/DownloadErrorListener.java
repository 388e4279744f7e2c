/*
 * Passes every Volley error it receives unchanged to the held MessageBoardActivity's
 * onVolleyError; it does no handling of its own.
 */
package com.cyrano.tvlauncher;

class DownloadErrorListener implements com.android.volley.Response.ErrorListener {
    final MessageBoardActivity activity;

    DownloadErrorListener(MessageBoardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.onVolleyError(error);
    }
}
