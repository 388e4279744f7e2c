/*
 * Fetches update info for AboutActivity. A network failure sends message 1 to the activity's
 * handler. A reply that parses as JSON stores its "url" field in updateUrl and also sends message
 * 1.
 */
package com.cyrano.tvlauncher;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class AboutUpdateCallback implements okhttp3.Callback{

    final AboutActivity activity;
    AboutUpdateCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String responseBodyStr = response.body().string();
        try {
            JSONObject info = new JSONObject(responseBodyStr);
            // optString returns an empty string, not null, when "url" is absent.
            activity.updateUrl =  info.optString("url");
            if(activity.updateUrl != null){
                activity.handler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
        }
    }
}
