package com.cyrano.tvlauncher;

class PayStateErrorListener implements com.android.volley.Response.ErrorListener {
    final MessageBoardActivity activity;

    PayStateErrorListener(MessageBoardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        throw new UnsupportedOperationException("not written yet");
    }
}
