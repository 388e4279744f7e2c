package com.cyrano.tvlauncher;

import org.json.JSONException;
import org.json.JSONObject;

/** The download info: a 200 reply's msg is the address of the app's download image. */
class DownloadListener implements com.android.volley.Response.Listener<String> {
    final MessageBoardActivity activity;

    DownloadListener(MessageBoardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.optInt("code") == 200) {
                activity.showBannerImage(object.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
