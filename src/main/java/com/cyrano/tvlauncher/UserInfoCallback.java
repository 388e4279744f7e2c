/*
 * Handles an OkHttp reply that carries account data. The body is kept on the activity and parsed
 * as JSON, and its msg is decrypted with the key given at construction. Code 200 reads the token
 * and an embedded info object, saves them with the password to preferences and posts message 1.
 * Codes 113, 114, 201 and 103 post 2, 9, 8 and 12, and any other code posts 19; all but 113 first
 * store the URL-decoded message in a field on the activity. A network failure posts 10.
 */
package com.cyrano.tvlauncher;

import android.util.Log;

import com.cyrano.tvlauncher.utils.Constant;
import com.cyrano.tvlauncher.utils.CryptUtils;

import java.io.IOException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback implements okhttp3.Callback {
    final UserActivity activity;
    final String key;
    final String password;

    UserInfoCallback(UserActivity activity, String key, String password) {
        this.activity = activity;
        this.key = key;
        this.password = password;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        this.activity.responseBody = response.body().string();
        try {
            Log.d("DebugLog", this.activity.responseBody);
            JSONObject json = new JSONObject(this.activity.responseBody);
            int code = json.optInt("code");
            String msg = json.optString("msg");
            // Decryption runs before the code is checked, so it happens for every code.
            String msgDecode = CryptUtils.decrypt(msg, this.key);
            if (code == 200) {
                //登录成功
                JSONObject jsonObject1 = new JSONObject(msgDecode);
                // info is a JSON object stored as a string inside the decrypted object, so it is
                // parsed a second time. A missing token, name, vip, email or Clientmode throws
                // JSONException, which is only printed and skips both the save and message 1.
                JSONObject jsonObject = new JSONObject(jsonObject1.getString("info"));
                // 所有反馈的参数
                String ckinfo = jsonObject1.getString("token");
                String name = jsonObject.getString("name");
                String vip = jsonObject.getString("vip");
                String email = jsonObject.getString("email");
                int userClientmode = jsonObject.getInt("Clientmode");
                // An email that is the text null or empty posts message 20, but the save and
                // message 1 still follow.
                if (email.equals("null") || email.equals("")) {
                    this.activity.handler.sendEmptyMessage(20);
                }


                // commit writes synchronously. The password is stored encrypted with
                // Constant.numberkey, not as typed.
                this.activity.prefs.edit().putString("userName", name).putString("passWord", CryptUtils.encrypt(this.password, Constant.numberkey)).putString("ckinfo", ckinfo).putString("vip", vip).putInt("Clientmode", userClientmode).commit();
                this.activity.userName = name;
                this.activity.handler.sendEmptyMessage(1);
                // The null check covers flows where no login dialog was opened.
                if (this.activity.loginDialog != null && this.activity.loginDialog.isShowing()) {
                    this.activity.loginDialog.dismiss();
                }
            } else if (code == 113) {
                this.activity.handler.sendEmptyMessage(2);
            } else if (code == 114) {

                this.activity.disabledReason = URLDecoder.decode(msgDecode, "UTF-8");
                this.activity.handler.sendEmptyMessage(9);
            } else if (code == 201) {
                this.activity.errorMessage = URLDecoder.decode(msgDecode, "UTF-8");
                this.activity.handler.sendEmptyMessage(8);

            } else if (code == 103) {
                this.activity.loginReason = URLDecoder.decode(msgDecode, "UTF-8");
                this.activity.handler.sendEmptyMessage(12);
            } else {
                this.activity.responseMessage = URLDecoder.decode(msgDecode, "UTF-8");
                this.activity.handler.sendEmptyMessage(19);
            }
            // Reached for every code whenever no JSONException was thrown above.
            Log.d("DebugLog", "Server feedback this code " + code + " msg " + msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        this.activity.handler.sendEmptyMessage(10);

    }
}
