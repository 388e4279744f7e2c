/*
 * Handles the reply to a request for a login URL and token. Message 7 is posted first. A 200 reply
 * stores login_url, t and notify from the decrypted info object on the activity and posts 23; any
 * other code stores the URL-decoded message and posts 21. A network failure posts 10.
 */
package com.cyrano.tvlauncher;

import android.util.Log;

import com.cyrano.tvlauncher.utils.CryptUtils;

import java.io.IOException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class UserLoginCallback implements okhttp3.Callback {
    final UserActivity activity;
    final String key;

    UserLoginCallback(UserActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // This is sent before the body is read, so it goes out even when the body is not valid
        // JSON.
        this.activity.handler.sendEmptyMessage(7);
        this.activity.responseBody = response.body().string();

        try {
            Log.d("DebugLog", this.activity.responseBody);
            JSONObject json = new JSONObject(this.activity.responseBody);
            int code = json.optInt("code");
            String msg = json.optString("msg");
            String msgDecode = CryptUtils.decrypt(msg, this.key);
            if (code == 200) {
                JSONObject jsonObject1 = new JSONObject(msgDecode);
                // info arrives as a string holding JSON, so it is parsed a second time; a missing
                // login_url, t or notify throws, and message 23 is not sent.
                JSONObject info = new JSONObject(jsonObject1.getString("info"));
                this.activity.loginUrl = info.getString("login_url");
                this.activity.loginToken = info.getString("t");
                this.activity.loginNotify = info.getString("notify");
                this.activity.handler.sendEmptyMessage(23);
                // Only a non-empty notify value schedules message 24, 3000 ms later.
                if (!"".equals(this.activity.loginNotify) && this.activity.loginNotify != null) {
                    this.activity.handler.sendEmptyMessageDelayed(24, 3000);
                }
            } else {
                this.activity.resultMsg = URLDecoder.decode(msgDecode, "UTF-8");
                this.activity.handler.sendEmptyMessage(21);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        this.activity.handler.sendEmptyMessage(10);//网络异常
    }
}
