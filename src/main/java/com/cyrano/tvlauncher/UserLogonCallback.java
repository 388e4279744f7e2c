/*
 * Handles replies about a QR login's state. After the msg is decrypted, a 200 reply gives user and
 * pwd. While the QR dialog is showing, real values close it and call logon with them; otherwise
 * message 24 is sent again after 3 seconds. Codes 201 and unlisted codes store the URL-decoded
 * message, post 21 and close a showing dialog; 140 only closes it, and 123 posts 21 and calls
 * requestQrLogin. Failures are ignored.
 */
package com.cyrano.tvlauncher;

import com.cyrano.tvlauncher.utils.CryptUtils;

import java.io.IOException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class UserLogonCallback implements okhttp3.Callback {
    final UserActivity activity;
    final String key;
    final String baseUrl;

    UserLogonCallback(UserActivity activity, String key, String baseUrl) {
        this.activity = activity;
        this.key = key;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        this.activity.responseBody = response.body().string();

        try {
            JSONObject json = new JSONObject(this.activity.responseBody);
            int code = json.optInt("code");
            String msg = json.optString("msg");
            String msgDecode = CryptUtils.decrypt(msg, this.key);
            if (code == 200) {
                JSONObject jsonObject1 = new JSONObject(msgDecode);
                String qrUser = jsonObject1.getString("user");
                String qrPassword = jsonObject1.getString("pwd");
                // Once the dialog is gone, a 200 reply does nothing, so dismissing the dialog ends
                // the repeating message 24.
                if (this.activity.qrDialog != null && this.activity.qrDialog.isShowing()) {
                    // Either field equal to the text null counts as not yet logged in.
                    if (!"null".equals(qrUser) && !"null".equals(qrPassword)) {
                        System.out.println("已登录");
                        this.activity.qrDialog.dismiss();
                        // Example: base URL B and app id 10002 give
                        // B/api.php?app=10002&act=user_logon.
                        this.activity.logon(qrUser, qrPassword, baseUrl + "/api.php?app=" + Api.appId + "&act=user_logon");
                    } else {
                        this.activity.handler.sendEmptyMessageDelayed(24, 3000);
                        System.out.println("未登录");
                    }
                    System.out.println("登录帐号" + qrUser);
                }
            } else {
                if (code == 201) {
                    this.activity.resultMsg = URLDecoder.decode(msgDecode, "UTF-8");
                    this.activity.handler.sendEmptyMessage(21);
                    if (this.activity.qrDialog == null || !this.activity.qrDialog.isShowing()) {
                        return;
                    }
                    this.activity.qrDialog.dismiss();
                } else if (code == 140) {
                    if (this.activity.qrDialog == null || !this.activity.qrDialog.isShowing()) {
                        return;
                    }
                    this.activity.qrDialog.dismiss();
                } else if (code == 123) {
                    this.activity.resultMsg = URLDecoder.decode(msgDecode, "UTF-8");
                    this.activity.handler.sendEmptyMessage(21);
                    this.activity.requestQrLogin();
                } else {
                    this.activity.resultMsg = URLDecoder.decode(msgDecode, "UTF-8");
                    this.activity.handler.sendEmptyMessage(21);
                    if (this.activity.qrDialog == null || !this.activity.qrDialog.isShowing()) {
                        return;
                    }
                    this.activity.qrDialog.dismiss();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
    }
}
