/*
 * Dialog button handler that hands the username, password and confirmation fields to the
 * activity's register, along with a user_regs URL built from the stored base URL and Api.appId.
 */
package com.cyrano.tvlauncher;

import android.content.DialogInterface;
import android.widget.EditText;

class UserRegisterClickListener implements DialogInterface.OnClickListener {
    final UserActivity activity;
    final EditText userNameInput;
    final EditText passwordInput;
    final EditText confirmInput;
    final String baseUrl;

    UserRegisterClickListener(UserActivity activity, EditText userNameInput, EditText passwordInput, EditText confirmInput, String baseUrl) {
        this.activity = activity;
        this.userNameInput = userNameInput;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Example: base URL B with app id 10002 gives B/api.php?app=10002&act=user_regs; the which
        // argument is not used.
        this.activity.register(this.userNameInput, this.passwordInput, this.confirmInput, this.baseUrl + "/api.php?app=" + Api.appId + "&act=user_regs");
    }
}
