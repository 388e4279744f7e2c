/*
 * Click handler that validates the trimmed e-mail field and, if it passes, asks
 * UserActivity.sendEmailCode to send a code through the afcrc endpoint in seek mode. Each failed
 * check shows an error toast and stops.
 */
package com.cyrano.tvlauncher;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyrano.tvlauncher.utils.ToastUtils;

class SeekEmailClickListener implements View.OnClickListener {

    final UserActivity activity;
    final EditText emailInput;
    final String baseUrl;

    SeekEmailClickListener(UserActivity activity, EditText emailInput, String baseUrl) {
        this.activity = activity;
        this.emailInput = emailInput;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onClick(View v) {
        String email = emailInput.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.show(activity, "您还没输入邮箱", R.drawable.toast_err);
            return;
        }
        if (email.length() <= 5) {
            ToastUtils.show(activity, "邮箱长度不正确", R.drawable.toast_err);
            return;
        }
        if (!ToastUtils.isEmail(email)) {
            ToastUtils.show(activity, "邮箱格式不正确", R.drawable.toast_err);
            return;
        }
        final String seekUrl = baseUrl + "/api.php?app=" + Api.appId + "&act=afcrc";
        activity.sendEmailCode(emailInput, seekUrl, "seek");
    }
}
