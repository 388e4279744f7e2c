/*
 * Turns server reply codes into SettingActActvity handler messages: 200 sends 15, 125 sends 8, 143
 * or 144 sends 16, 127 sends 9, 114 sends 10, 145 sends 17, 199 sends 12 and 201 sends 18. Other
 * codes send nothing, and a network failure sends 1. No preferences are changed here.
 */
package com.cyrano.tvlauncher;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class VipResultCallback implements okhttp3.Callback {
    final SettingActActvity activity;

    VipResultCallback(SettingActActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        try {
            String content = response.body().string();
            JSONObject jsonObject = new JSONObject(content);
            // A missing or non-numeric code reads as 0, which matches no branch, so nothing is
            // sent.
            String code = jsonObject.optInt("code") + "";
            if (code.equals("200")) {
                activity.handler.sendEmptyMessage(15);
            } else if (jsonObject.optInt("code") == 125) {
                activity.handler.sendEmptyMessage(8);
            } else if (jsonObject.optInt("code") == 143 || jsonObject.optInt("code") == 144) {
                activity.handler.sendEmptyMessage(16);
            } else if (jsonObject.optInt("code") == 127) {
                activity.handler.sendEmptyMessage(9);

            } else {
                if (jsonObject.optInt("code") == 114) {
                    activity.handler.sendEmptyMessage(10);
                } else if (jsonObject.optInt("code") == 145) {
                    activity.handler.sendEmptyMessage(17);

                } else if (jsonObject.optInt("code") == 199) {
                    activity.handler.sendEmptyMessage(12);
                } else if (jsonObject.optInt("code") == 201) {
                    activity.handler.sendEmptyMessage(18);

                }
            }

        } catch (JSONException e) {

            // A body that is not JSON also ends here without any handler message.
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        activity.handler.sendEmptyMessage(1);
    }
}
