/*
 * Checks VIP activation for EmpowerActivity and keeps the reply body in its responseBody. Code 200
 * marks bindState as "YES", sends message 14, and then runs onVipActivated, refreshUserInfo and
 * updateViews in that order. Code 201 sends message 15 and calls onActivationFailed. Network
 * failures are ignored.
 */
package com.cyrano.tvlauncher;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class VipCheckCallback implements okhttp3.Callback {
    final EmpowerActivity activity;

    VipCheckCallback(EmpowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        activity.responseBody = response.body().string();
        try {
            JSONObject yMTP = new JSONObject(activity.responseBody);
            Log.d("appdebug", activity.responseBody);
            int ymtpCode = yMTP.optInt("code");
            if (ymtpCode == 200) {
                // bindState changes before the handler message, so a later 154 reply no longer
                // schedules message 13.
                activity.bindState = "YES";
                activity.handler.sendEmptyMessage(14);
                activity.onVipActivated();
                activity.refreshUserInfo();
                activity.updateViews();
            } else if (ymtpCode == 154) {
                // Code 154 re-sends message 13 after 4000 ms, but only while bindState is "NO".
                // Codes other than 200, 154 and 201 are ignored.
                if (activity.bindState == "NO") {
                    activity.handler.sendEmptyMessageDelayed(13, 4000);
                }
            } else if (ymtpCode == 201) {
                activity.handler.sendEmptyMessage(15);
                activity.onActivationFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
