/*
 * Validates the account name and email from the bind form in a fixed order: account present, email
 * present, email length, email format. The first failed check shows one error toast and stops.
 * Only when every check passes is the request URL built from baseUrl and Api.appId and handed to
 * the activity's sendEmailCode in "bind" mode.
 */
package com.cyrano.tvlauncher;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrano.tvlauncher.utils.ToastUtils;

class EmailBindClickListener implements View.OnClickListener {
  final UserActivity activity;
  final TextView userNameView;
  final EditText emailEdit;
  final String baseUrl;

  EmailBindClickListener(UserActivity activity, TextView userNameView, EditText emailEdit, String baseUrl){
    this.activity = activity;
    this.userNameView = userNameView;
    this.emailEdit = emailEdit;
    this.baseUrl = baseUrl;
  }

  @Override public void onClick(View view){
    String userName = userNameView.getText().toString().trim();
    String email = emailEdit.getText().toString().trim();
    if(TextUtils.isEmpty(userName)){
      ToastUtils.show(activity, "您还没输入账号", R.drawable.toast_err);
    }else if(TextUtils.isEmpty(email)){
      ToastUtils.show(activity, "您还没输入邮箱", R.drawable.toast_err);
    }else if(email.length() <= 5){
      ToastUtils.show(activity, "邮箱长度不正确", R.drawable.toast_err);
    }else if(ToastUtils.isEmail(email)){
      StringBuilder url = new StringBuilder();
      // The result has the form baseUrl + /api.php?app=<appId>&act=afcrc, so baseUrl should not
      // end with a slash.
      url.append(baseUrl).append("/api.php?app=").append(Api.appId).append("&act=afcrc");
      activity.sendEmailCode(emailEdit, url.toString(), "bind");
    }else{
      ToastUtils.show(activity, "邮箱格式不正确", R.drawable.toast_err);
    }
  }
}
