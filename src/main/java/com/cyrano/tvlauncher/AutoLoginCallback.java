/*
 * Handles the HTTP reply to a login made with HomeActivity's registration credentials. On code 200
 * the msg field is decrypted with the key given at construction and parsed for a token, a vip
 * value and Clientmode. Those values are saved with the registration name and password. Any other
 * code clears the stored account. Results reach the UI only as messages to the activity's handler.
 */
package com.cyrano.tvlauncher;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class AutoLoginCallback implements okhttp3.Callback {
    final HomeActivity activity;
    final String key;

    AutoLoginCallback(HomeActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        JSONObject reply;

        try {
            String body = response.body().string();
            reply = new JSONObject(body);
            // optInt gives 0 when code is missing or not numeric, so such replies take the else
            // branch and clear the account.
            String code = reply.optInt("code") + "";
            if (code.equals("200")) {
                String encryptedMsg = reply.optString("msg");
                // The decrypted msg is JSON whose info member is itself JSON text, hence the
                // nested parse below.
                String decryptedMsg = com.cyrano.tvlauncher.utils.CryptUtils.decrypt(encryptedMsg, key);
                JSONObject data = new JSONObject(decryptedMsg);
                JSONObject info = new JSONObject(data.getString("info"));
                String ckinfo = data.getString("token");
                String longtime = info.getString("vip");
                int uid = info.getInt("Clientmode");
                activity.handler.sendEmptyMessage(6);
                // The password is stored encrypted with Constant.numberkey, not the per-request
                // key; registerUserName and registerPassWord must already be set on the activity
                // when this reply arrives.
                activity.prefs.edit().putString("userName", activity.registerUserName).putString("passWord", com.cyrano.tvlauncher.utils.CryptUtils.encrypt(activity.registerPassWord, com.cyrano.tvlauncher.utils.Constant.numberkey)).putString("ckinfo", ckinfo).putString("vip", longtime).putInt("Clientmode", uid).commit();
            } else {
                activity.handler.sendEmptyMessage(3);
                // Only the four string entries are nulled; Clientmode keeps its last value.
                activity.prefs.edit().putString("userName", null).putString("passWord", null).putString("ckinfo", null).putString("vip", null).commit();
            }
        } catch (JSONException e) {
            // A missing info, token, vip or Clientmode field throws before any handler message is
            // sent, so none is sent on this path.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        activity.handler.sendEmptyMessage(1);
    }
}
