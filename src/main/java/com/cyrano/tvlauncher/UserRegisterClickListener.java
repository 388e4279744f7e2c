package com.cyrano.tvlauncher;

import android.content.DialogInterface;
import android.widget.EditText;

class UserRegisterClickListener implements DialogInterface.OnClickListener {
    final UserActivity 销毁;
    final EditText 用户名输入框;
    final EditText 密码输入框;
    final EditText 确认密码输入框;
    final String 无码域名地址;

    UserRegisterClickListener(UserActivity activity, EditText userNameInput, EditText passwordInput, EditText confirmInput, String baseUrl) {
        this.销毁 = activity;
        this.用户名输入框 = userNameInput;
        this.密码输入框 = passwordInput;
        this.确认密码输入框 = confirmInput;
        this.无码域名地址 = baseUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.销毁.register(this.用户名输入框, this.密码输入框, this.确认密码输入框, this.无码域名地址 + "/api.php?app=" + Api.appId + "&act=user_regs");
    }
}
