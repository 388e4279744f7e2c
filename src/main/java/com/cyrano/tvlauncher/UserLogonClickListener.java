package com.cyrano.tvlauncher;

import android.content.DialogInterface;
import android.widget.EditText;

class UserLogonClickListener implements DialogInterface.OnClickListener {
    final UserActivity 销毁;
    final EditText 用户名输入框;
    final EditText 密码输入框;
    final String the_movie_database_api;

    UserLogonClickListener(UserActivity activity, EditText userNameInput, EditText passwordInput, String the_movie_database_api) {
        this.销毁 = activity;
        this.用户名输入框 = userNameInput;
        this.密码输入框 = passwordInput;
        this.the_movie_database_api = the_movie_database_api;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.销毁.logon(this.用户名输入框, this.密码输入框, the_movie_database_api + "/api.php?app=" + Api.appId + "&act=user_logon");
    }
}
