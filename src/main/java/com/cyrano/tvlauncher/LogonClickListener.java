/*
 * Dialog button listener that passes the username and password fields to UserActivity.logon,
 * together with the logon endpoint URL built from baseUrl.
 */
package com.cyrano.tvlauncher;

import android.content.DialogInterface;
import android.widget.EditText;

class LogonClickListener implements DialogInterface.OnClickListener {
    final String baseUrl;
    final UserActivity activity;
    final EditText usernameInput;
	final EditText passwordInput;

    LogonClickListener(UserActivity userActivity, EditText usernameInput, EditText passwordInput, String baseUrl) {
        this.activity = userActivity;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored, so any button wired to this listener triggers logon. A baseUrl B gives
        // B + "/api.php?app=" + Api.appId + "&act=user_logon".
        this.activity.logon(this.usernameInput, this.passwordInput, this.baseUrl + "/api.php?app=" + Api.appId + "&act=user_logon");
    }
}
