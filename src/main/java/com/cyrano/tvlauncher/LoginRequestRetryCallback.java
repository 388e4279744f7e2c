/*
 * Handles the pre-logon reply for UserActivity with the same code table as LoginRequestCallback.
 * On 200 it hands the username and password fields to activity.logon, with a URL of baseUrl plus
 * "/api.php?app=", Api.appId and "&act=user_logon". On 115 it sends message 3. On 103, 116, 119,
 * 117 and 118 it stores the decrypted, URL-decoded msg in the matching registerError field, then
 * sends 11, 13, 14, 15 or 18. A network failure shows a toast instead.
 */
package com.cyrano.tvlauncher;

import android.widget.EditText;

import com.cyrano.tvlauncher.utils.CryptUtils;
import com.cyrano.tvlauncher.utils.AppLog;
import com.cyrano.tvlauncher.utils.ToastUtils;

import java.io.IOException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class LoginRequestRetryCallback implements okhttp3.Callback {
    final  UserActivity activity;
    final  String baseUrl;
    final  String key;
    final  EditText passwordField;
    final  EditText usernameField;

    LoginRequestRetryCallback(UserActivity activity, EditText usernameField, EditText passwordField, String baseUrl, String key) {
        this.activity = activity;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.baseUrl = baseUrl;
        this.key = key;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
       ToastUtils.show(activity, "糟糕,服务器请求没成功", R.drawable.toast_shut);
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String responseBody = response.body().string();
        try {
            // The toast is cancelled before JSON parsing, so a malformed body still clears it.
            ToastUtils.cancelToast();
            JSONObject reply = new JSONObject(responseBody);
            int code = reply.optInt("code");
            String msg = reply.optString("msg");
            if (code == 200) {
                // logon gets the EditText objects and reads them later, not the values they held
                // when the request was sent.
                activity.logon(usernameField, passwordField, baseUrl  + "/api.php?app=" + Api.appId + "&act=user_logon");
            } else if (code == 115) {
                activity.handler.sendEmptyMessage(3);
            } else if (code == 103) {
                activity.registerError103 = URLDecoder.decode(CryptUtils.decrypt(reply.optString("msg"), key), "UTF-8");
                activity.handler.sendEmptyMessage(11);
            } else if (code == 116) {
                activity.registerError116 = URLDecoder.decode(CryptUtils.decrypt(reply.optString("msg"), key), "UTF-8");
                activity.handler.sendEmptyMessage(13);
            } else if (code == 119) {
                activity.registerError119 = URLDecoder.decode(CryptUtils.decrypt(reply.optString("msg"), key), "UTF-8");
                activity.handler.sendEmptyMessage(14);
            } else if (code == 117) {
                activity.registerError117 = URLDecoder.decode(CryptUtils.decrypt(reply.optString("msg"), key), "UTF-8");
                activity.handler.sendEmptyMessage(15);
            } else if (code == 118) {
                activity.registerError118 = URLDecoder.decode(CryptUtils.decrypt(reply.optString("msg"), key), "UTF-8");
                activity.handler.sendEmptyMessage(18);
            } else {
                activity.registerErrorOther = URLDecoder.decode(CryptUtils.decrypt(reply.optString("msg"), key), "UTF-8");
                activity.handler.sendEmptyMessage(4);
            }
            // msg is logged in its encrypted form.
            AppLog.debug("appdebug", "Server feedback this code " + code + " msg " + msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
