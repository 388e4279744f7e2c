/*
 * Reads account status for SettingActActvity. On code 200 the msg field is decrypted with the key
 * given at construction. Its vip field is kept both as text and as a number, fen is kept as
 * points, and the reply's time becomes serverTime. vip and fen are cached in preferences, then the
 * handler gets 5 or 6 depending on the vip text.
 */
package com.cyrano.tvlauncher;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class VipInfoCallback implements okhttp3.Callback {
    final SettingActActvity activity;
    final String key;

    VipInfoCallback(SettingActActvity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        try {
            String content = response.body().string();
            JSONObject jsonObject = new JSONObject(content);
            String code = jsonObject.optInt("code") + "";

            if (code.equals("200")) {
                activity.vipValue = new JSONObject(com.cyrano.tvlauncher.utils.CryptUtils.decrypt(jsonObject.optString("msg"), key)).optString("vip");
                // The same vip field read as an int for the expiry test; a missing or non-numeric
                // vip gives 0, which makes expiredFlag "1" for any non-negative time.
                activity.vipExpiry = new JSONObject(com.cyrano.tvlauncher.utils.CryptUtils.decrypt(jsonObject.optString("msg"), key)).optInt("vip");
                activity.points = new JSONObject(com.cyrano.tvlauncher.utils.CryptUtils.decrypt(jsonObject.optString("msg"), key)).optString("fen");
                activity.serverTime = jsonObject.optInt("time");
                // Example: vip 1700 with time 1600 gives "0"; equal values give "1".
                activity.expiredFlag = activity.vipExpiry > activity.serverTime ? "0" : "1";
                activity.prefs.edit().putString("vip", activity.vipValue).putString("fen",activity.points).commit();
                // Exact string match against the vip text; any other text sends 6.
                if (activity.vipValue.equals("999999999")) {
                    activity.handler.sendEmptyMessage(5);
                } else {
                    activity.handler.sendEmptyMessage(6);
                }

            }

        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        activity.handler.sendEmptyMessage(1);
    }
}
