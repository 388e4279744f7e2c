/*
 * Handles the server's reply to a registration request from HomeActivity. The loading indicator is
 * hidden first. On code 200 or 115 the registration name and password are saved, the password
 * encrypted with Constant.numberkey, and login starts with the same credentials. Other codes are
 * only logged, and a network failure shows a toast instead.
 */
package com.cyrano.tvlauncher;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class ServerFeedbackCallback implements okhttp3.Callback {
    final HomeActivity activity;

    ServerFeedbackCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String dcontent = response.body().string();
        JSONObject jsonObject;
        try {
            // hideLoading runs before parsing, so the indicator is cleared even when the body is
            // not valid JSON.
            com.cyrano.tvlauncher.utils.ToastUtils.hideLoading();
            jsonObject = new JSONObject(dcontent);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (code == 200) {
                activity.prefs.edit().putString("userName", activity.registerUserName).putString("passWord", com.cyrano.tvlauncher.utils.CryptUtils.encrypt(activity.registerPassWord, com.cyrano.tvlauncher.utils.Constant.numberkey)).commit();
                activity.login(activity.registerUserName, activity.registerPassWord);
            } else if (code == 115) {
                activity.prefs.edit().putString("userName", activity.registerUserName).putString("passWord", com.cyrano.tvlauncher.utils.CryptUtils.encrypt(activity.registerPassWord, com.cyrano.tvlauncher.utils.Constant.numberkey)).commit();
                activity.login(activity.registerUserName, activity.registerPassWord);
            }
            // Logged for every parsed reply, including codes that take neither branch.
            com.cyrano.tvlauncher.utils.AppLog.debug("debugtag", "Server feedback this code " + code + " msg " + msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // Only a toast is shown here; no preferences are written and no login is started.
        com.cyrano.tvlauncher.utils.ToastUtils.show(activity, "糟糕,服务器请求没成功", R.drawable.toast_shut);
    }
}
