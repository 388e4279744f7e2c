/*
 * Hands each successful Volley reply's body, as an unparsed string, to the message board
 * activity's showNotice, which alone decides what is shown.
 */
package com.cyrano.tvlauncher;

/** The invite notice. */
class InviteNoticeListener implements com.android.volley.Response.Listener<String> {
    final MessageBoardActivity activity;

    InviteNoticeListener(MessageBoardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        activity.showNotice(response);
    }
}
