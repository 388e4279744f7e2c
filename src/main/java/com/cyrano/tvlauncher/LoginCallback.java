/*
 * Handles the login reply for UserActivity. The raw body is kept in the activity's responseBody,
 * the "msg" field is decrypted with the given key, and "code" picks a branch. Code 200 parses the
 * decrypted JSON and saves the account in prefs. Other codes URL-decode the decrypted text into a
 * field of the activity and send a matching handler message. Message 7 goes out before the body is
 * read, and message 10 goes out on network failure.
 */
package com.cyrano.tvlauncher;

import android.util.Log;

import com.cyrano.tvlauncher.utils.Constant;
import com.cyrano.tvlauncher.utils.CryptUtils;

import java.io.IOException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback implements okhttp3.Callback {

    final UserActivity activity;
    final String key;
    /**
     * The plain password typed by the user; it reaches prefs only after encryption with
     * Constant.numberkey.
     */
    final String password;

    LoginCallback(UserActivity activity, String key, String password) {
        this.activity = activity;
        this.key = key;
        this.password = password;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        activity.handler.sendEmptyMessage(10);
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        activity.handler.sendEmptyMessage(7);
        activity.responseBody = response.body().string();
        try {
            Log.d("appdebug", activity.responseBody);
            JSONObject reply = new JSONObject(activity.responseBody);
            int code = reply.optInt("code");
            String msg = reply.optString("msg");
            // Decryption runs before the code is checked, so every branch below works on the same
            // decrypted text.
            String decryptedMsg = CryptUtils.decrypt(msg, key);
            if (code == 200) {
                JSONObject data = new JSONObject(decryptedMsg);
                JSONObject user = new JSONObject(data.getString("info"));
                // If a token or user field is missing, the JSONException skips the save below and
                // message 1, so nothing from this reply is stored or shown.
                String ckinfo = data.getString("token");
                String vip = user.getString("vip");
                String userName = user.getString("name");
                String email = user.getString("email");
                int appMode = user.getInt("Clientmode");
                Log.d("appdebug", "ckinfo received");
                // Message 20 is sent for an empty email or the literal text "null", but the login
                // is still saved below.
                if (email.equals("null") || email.equals("")) {
                    activity.handler.sendEmptyMessage(20);
                }
                // commit writes synchronously. Clientmode is stored as an int and the other values
                // as strings.
                activity.prefs.edit().putString("userName", userName).putString("passWord", CryptUtils.encrypt(password, Constant.numberkey)).putString("ckinfo", ckinfo).putString("vip", vip).putInt("Clientmode", appMode).commit();
                activity.userName = userName;
                activity.handler.sendEmptyMessage(1);
                // loginDialog may be null here, so it is dismissed only if it exists and is
                // showing.
                if (activity.loginDialog != null && activity.loginDialog.isShowing()) {
                    activity.loginDialog.dismiss();
                }
            } else if (code == 113) {
                activity.handler.sendEmptyMessage(2);
            } else if (code == 114) {
                activity.disabledReason = URLDecoder.decode(decryptedMsg, "UTF-8");
                activity.handler.sendEmptyMessage(9);
            } else if (code == 201) {
                activity.errorMessage = URLDecoder.decode(decryptedMsg, "UTF-8");
                activity.handler.sendEmptyMessage(8);
            } else if (code == 103) {
                activity.loginReason = URLDecoder.decode(decryptedMsg, "UTF-8");
                activity.handler.sendEmptyMessage(12);
            } else {
                activity.responseMessage = URLDecoder.decode(decryptedMsg, "UTF-8");
                activity.handler.sendEmptyMessage(19);
            }
            Log.d("appdebug", "Server feedback this code " + code + " msg " + msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
