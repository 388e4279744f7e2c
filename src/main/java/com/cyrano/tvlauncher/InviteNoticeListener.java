package com.cyrano.tvlauncher;

class InviteNoticeListener implements com.android.volley.Response.Listener<String> {
    final MessageBoardActivity activity;

    InviteNoticeListener(MessageBoardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        throw new UnsupportedOperationException("not written yet");
    }
}
