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
                String tm_username = jsonObject1.getString("user");
                String tm_password = jsonObject1.getString("pwd");
                if (this.activity.logonDialog != null && this.activity.logonDialog.isShowing()) {
                    if (!"null".equals(tm_username) && !"null".equals(tm_password)) {
                        System.out.println("已登录");
                        this.activity.logonDialog.dismiss();
                        this.activity.logon(tm_username, tm_password, baseUrl + "/api.php?app=" + Api.appId + "&act=user_logon");
                    } else {
                        this.activity.handler.sendEmptyMessageDelayed(24, 3000);
                        System.out.println("未登录");
                    }
                    System.out.println("登录帐号" + tm_username);
                }
            } else {
                String msgdecode;
                if (code == 201) {
                    msgdecode = URLDecoder.decode(msgDecode, "UTF-8");
                    this.activity.resultMsg = msgdecode;
                    this.activity.handler.sendEmptyMessage(21);
                    if (this.activity.logonDialog == null || !this.activity.logonDialog.isShowing()) {
                        return;
                    }
                    this.activity.logonDialog.dismiss();
                } else if (code == 140) {
                    if (this.activity.logonDialog == null || !this.activity.logonDialog.isShowing()) {
                        return;
                    }
                    this.activity.logonDialog.dismiss();
                } else if (code == 123) {
                    msgdecode = URLDecoder.decode(msgDecode, "UTF-8");
                    this.activity.resultMsg = msgdecode;
                    this.activity.handler.sendEmptyMessage(21);
                    this.activity.requestLoginInfo();
                } else {
                    msgdecode = URLDecoder.decode(msgDecode, "UTF-8");
                    this.activity.resultMsg = msgdecode;
                    this.activity.handler.sendEmptyMessage(21);
                    if (this.activity.logonDialog == null || !this.activity.logonDialog.isShowing()) {
                        return;
                    }
                    this.activity.logonDialog.dismiss();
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
