/*
 * Handles the OkHttp reply that carries the home URL. The body is parsed as JSON, and its url
 * field is stored on the activity and passed to handleUrl; after a pause, message 5 goes to the
 * handler. A network failure posts message 1 instead.
 */
package com.cyrano.tvlauncher;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class HomeUrlCallback implements okhttp3.Callback {
    final HomeActivity activity;

    HomeUrlCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {

        String data = response.body().string();

        try {
            JSONObject json = new JSONObject(data);
            json.optString("code");
            // A missing url field gives null, so nothing further happens; a body that is not JSON
            // is dropped by the empty catch.
            this.activity.remoteUrl = json.optString("url", null);
            if (this.activity.remoteUrl != null) {
                this.activity.handleUrl(this.activity.remoteUrl);
                // Waits 1.8 seconds after handleUrl before message 5 is sent.
                Thread.sleep(1800L);
                this.activity.handler.sendEmptyMessage(5);
            }
        } catch (JSONException e) {
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        this.activity.handler.sendEmptyMessage(1);
    }
}
