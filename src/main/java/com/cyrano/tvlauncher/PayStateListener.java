package com.cyrano.tvlauncher;

/** The pay state: whether the invite activity is on. */
class PayStateListener implements com.android.volley.Response.Listener<String> {
    final MessageBoardActivity activity;

    PayStateListener(MessageBoardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        activity.handleInviteInfo(response);
    }
}
