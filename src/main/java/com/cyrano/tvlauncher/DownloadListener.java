package com.cyrano.tvlauncher;

class DownloadListener implements com.android.volley.Response.Listener<String> {
    final MessageBoardActivity activity;

    DownloadListener(MessageBoardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        throw new UnsupportedOperationException("not written yet");
    }
}
