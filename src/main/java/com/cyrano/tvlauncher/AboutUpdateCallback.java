package com.cyrano.tvlauncher;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Update check for the About screen. Handler message 1 is sent on a failed request and also after
 * any reply that parses as JSON.
 */
class AboutUpdateCallback implements b.f{

    final AboutActivity activity;
    AboutUpdateCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.e_2 call, IOException e) {
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void a(b.e_2 call, b.z response) throws IOException {
        String responseBodyStr = response.n().s();
        try {
            JSONObject info = new JSONObject(responseBodyStr);
            String infoCode =  info.optString("code");
            // A missing url is stored as an empty string; a reply that is not JSON sends nothing.
            activity.updateUrl =  info.optString("url");
            if(activity.updateUrl != null){
                activity.handler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
        }
    }
}
