/*
 * Dialog button handler that gives the username and password fields to the activity's logon, with
 * the user_logon URL built from the stored base URL and Api.appId.
 */
package com.cyrano.tvlauncher;

import android.content.DialogInterface;
import android.widget.EditText;

class UserLogonClickListener implements DialogInterface.OnClickListener {
    final UserActivity activity;
    final EditText userNameInput;
    final EditText passwordInput;
    final String baseUrl;

    UserLogonClickListener(UserActivity activity, EditText userNameInput, EditText passwordInput, String baseUrl) {
        this.activity = activity;
        this.userNameInput = userNameInput;
        this.passwordInput = passwordInput;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button wired to this listener triggers logon.
        this.activity.logon(this.userNameInput, this.passwordInput, baseUrl + "/api.php?app=" + Api.appId + "&act=user_logon");
    }
}
