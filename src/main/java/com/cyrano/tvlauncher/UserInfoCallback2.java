/*
 * Refreshes the signed-in user's status for UserActivity. On code 200 the "msg" field is parsed as
 * nested JSON, and its "vip", "Clientmode" and "Try" values go to prefs and to trialFlag. Codes
 * 127 and 114 send messages 16 and 17 and clear the saved userName, passWord and ckinfo. Network
 * failures and other codes change nothing.
 */
package com.cyrano.tvlauncher;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback2 implements okhttp3.Callback {
    final UserActivity activity;

    UserInfoCallback2(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String responseBody = response.body().string();
        try {
            int ymtpCode = new JSONObject(responseBody).optInt("code");
            if (ymtpCode == 200) {
                // The body is parsed again for each field. A missing "Try" reads as 0, so
                // trialFlag is 1 only when Try is exactly 1.
                int isTruelyFlag = new JSONObject(new JSONObject(responseBody).optString("msg")).optInt("Try");
                String userInType = new JSONObject(new JSONObject(responseBody).optString("msg")).optString("vip");
                // An empty vip keeps the value already stored, but a missing Clientmode is written
                // as 0.
                if (!"".equals(userInType)) {
                    activity.prefs.edit().putString("vip", userInType).commit();
                }
                int ClientModeFlag = new JSONObject(new JSONObject(responseBody).optString("msg")).optInt("Clientmode");
                activity.prefs.edit().putInt("Clientmode", ClientModeFlag).commit();
                if (isTruelyFlag == 1) {
                    activity.trialFlag = 1;
                } else {
                    activity.trialFlag = 0;
                }
            } else if (ymtpCode == 127) {
                activity.handler.sendEmptyMessage(16);
                // Storing null clears the login, and the tab listener's isEmpty check then treats
                // the user as logged out.
                activity.prefs.edit().putString("userName", null).putString("passWord", null).putString("ckinfo", null).commit();
            } else if (ymtpCode == 114) {
                activity.handler.sendEmptyMessage(17);
                activity.prefs.edit().putString("userName", null).putString("passWord", null).putString("ckinfo", null).commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
