package com.cyrano.tvlauncher;

class PayStateListener implements com.android.volley.Response.Listener<String> {
    final MessageBoardActivity activity;

    PayStateListener(MessageBoardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        throw new UnsupportedOperationException("not written yet");
    }
}
