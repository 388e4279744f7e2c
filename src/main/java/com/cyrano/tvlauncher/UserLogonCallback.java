package com.cyrano.tvlauncher;

import com.cyrano.tvlauncher.utils.CryptUtils;

import java.io.IOException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class UserLogonCallback implements okhttp3.Callback {
    final UserActivity 销毁;
    final String 解密;
    final String the_movie_database_api;

    UserLogonCallback(UserActivity activity, String key, String the_movie_database_api) {
        this.销毁 = activity;
        this.解密 = key;
        this.the_movie_database_api = the_movie_database_api;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        this.销毁.responseBody = response.body().string();

        try {
            JSONObject json = new JSONObject(this.销毁.responseBody);
            int code = json.optInt("code");
            String msg = json.optString("msg");
            String msgDecode = CryptUtils.decrypt(msg, this.解密);
            if (code == 200) {
                JSONObject jsonObject1 = new JSONObject(msgDecode);
                String tm_username = jsonObject1.getString("user");
                String tm_password = jsonObject1.getString("pwd");
                if (this.销毁.logonDialog != null && this.销毁.logonDialog.isShowing()) {
                    if (!"null".equals(tm_username) && !"null".equals(tm_password)) {
                        System.out.println("已登录");
                        this.销毁.logonDialog.dismiss();
                        this.销毁.logon(tm_username, tm_password, the_movie_database_api + "/api.php?app=" + Api.appId + "&act=user_logon");
                    } else {
                        this.销毁.handler.sendEmptyMessageDelayed(24, 3000);
                        System.out.println("未登录");
                    }
                    System.out.println("登录帐号" + tm_username);
                }
            } else {
                String msgdecode;
                if (code == 201) {
                    msgdecode = URLDecoder.decode(msgDecode, "UTF-8");
                    this.销毁.resultMsg = msgdecode;
                    this.销毁.handler.sendEmptyMessage(21);
                    if (this.销毁.logonDialog == null || !this.销毁.logonDialog.isShowing()) {
                        return;
                    }
                    this.销毁.logonDialog.dismiss();
                } else if (code == 140) {
                    if (this.销毁.logonDialog == null || !this.销毁.logonDialog.isShowing()) {
                        return;
                    }
                    this.销毁.logonDialog.dismiss();
                } else if (code == 123) {
                    msgdecode = URLDecoder.decode(msgDecode, "UTF-8");
                    this.销毁.resultMsg = msgdecode;
                    this.销毁.handler.sendEmptyMessage(21);
                    this.销毁.requestLoginInfo();
                } else {
                    msgdecode = URLDecoder.decode(msgDecode, "UTF-8");
                    this.销毁.resultMsg = msgdecode;
                    this.销毁.handler.sendEmptyMessage(21);
                    if (this.销毁.logonDialog == null || !this.销毁.logonDialog.isShowing()) {
                        return;
                    }
                    this.销毁.logonDialog.dismiss();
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
