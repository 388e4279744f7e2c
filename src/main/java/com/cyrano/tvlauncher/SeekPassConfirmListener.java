/*
 * Dialog button handler that checks the trimmed e-mail with the same three tests as
 * SeekEmailClickListener, then requires a non-empty password before calling
 * UserActivity.resetPassword with the seek_pass URL. The EditText objects, not the trimmed
 * strings, are handed on, so resetPassword reads the fields again.
 */
package com.cyrano.tvlauncher;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.cyrano.tvlauncher.utils.ToastUtils;

class SeekPassConfirmListener implements DialogInterface.OnClickListener {

    final UserActivity activity;
    final EditText emailInput;
    final EditText passwordInput;
    final EditText codeInput;
    final String baseUrl;

    SeekPassConfirmListener(UserActivity activity, EditText emailInput, EditText passwordInput, EditText codeInput, String baseUrl) {
        this.activity = activity;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.codeInput = codeInput;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.show(activity, "您还没输入邮箱", R.drawable.toast_err);
            return;
        }
        // Same length rule as SeekEmailClickListener: five characters or fewer fail.
        if (email.length() <= 5) {
            ToastUtils.show(activity, "邮箱长度不正确", R.drawable.toast_err);
            return;
        }
        if (!ToastUtils.isEmail(email)) {
            ToastUtils.show(activity, "邮箱格式不正确", R.drawable.toast_err);
            return;
        }
        // Only emptiness is checked for the password; no length or match rule applies here.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(activity, "验证码不正确", R.drawable.toast_err);
            return;
        }
        // codeInput is not checked here. It goes to resetPassword as entered.
        final String seekPassUrl = baseUrl + "/api.php?app=" + Api.appId + "&act=seek_pass";
        activity.resetPassword(emailInput, passwordInput, codeInput, seekPassUrl);
    }
}
