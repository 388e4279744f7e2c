/*
 * Hands each failed Volley request's error to the message board activity's onVolleyError; the
 * listener keeps no state of its own.
 */
package com.cyrano.tvlauncher;

class InviteNoticeErrorListener implements com.android.volley.Response.ErrorListener {
    final MessageBoardActivity activity;

    InviteNoticeErrorListener(MessageBoardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.onVolleyError(error);
    }
}
