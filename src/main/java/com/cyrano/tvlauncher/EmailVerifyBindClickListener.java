/*
 * Runs when the email-bind dialog's confirm button is pressed. It repeats the account and email
 * checks of the send-code step, then also requires a non-empty verification code. On success it
 * builds the email_bind URL from baseUrl and Api.appId and passes both edit fields to the
 * activity's bindEmail. Each failed check shows one error toast and sends nothing.
 */
package com.cyrano.tvlauncher;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrano.tvlauncher.utils.ToastUtils;

class EmailVerifyBindClickListener implements DialogInterface.OnClickListener {
  final UserActivity activity;
  final TextView userNameView;
  final EditText emailEdit;
  final EditText codeEdit;
  final String baseUrl;

  EmailVerifyBindClickListener(UserActivity activity, TextView userNameView, EditText emailEdit, EditText codeEdit, String baseUrl){
    this.activity = activity;
    this.userNameView = userNameView;
    this.emailEdit = emailEdit;
    this.codeEdit = codeEdit;
    this.baseUrl = baseUrl;
  }

  @Override public void onClick(DialogInterface dialogInterface, int i){
    String userName = userNameView.getText().toString().trim();
    String email = emailEdit.getText().toString().trim();
    String code = codeEdit.getText().toString().trim();
    if(TextUtils.isEmpty(userName)){
      ToastUtils.show(activity, "您还没输入账号", R.drawable.toast_err);
    }else if(TextUtils.isEmpty(email)){
      ToastUtils.show(activity, "您还没输入邮箱", R.drawable.toast_err);
    }else if(email.length() <= 5){
      ToastUtils.show(activity, "邮箱长度不正确", R.drawable.toast_err);
    }else if(!ToastUtils.isEmail(email)){
      ToastUtils.show(activity, "邮箱格式不正确", R.drawable.toast_err);
    }else if(!TextUtils.isEmpty(code)){
      StringBuilder url = new StringBuilder();
      url.append(baseUrl).append("/api.php?app=").append(Api.appId).append("&act=email_bind");
      activity.bindEmail(emailEdit, codeEdit, url.toString());
    }else{
      ToastUtils.show(activity, "验证码不正确", R.drawable.toast_err);
    }
  }
}
