package com.cyrano.tvlauncher;

/** Without a pay state the invite activity counts as off. */
class PayStateErrorListener implements com.android.volley.Response.ErrorListener {
    final MessageBoardActivity activity;

    PayStateErrorListener(MessageBoardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.hideActiveLayout(error);
    }
}
