package com.cyrano.tvlauncher;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class HomeUrlCallback implements okhttp3.Callback {
    final HomeActivity 销毁;

    HomeUrlCallback(HomeActivity HomeActivity) {
        this.销毁 = HomeActivity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {

        String data = response.body().string();

        try {
            JSONObject json = new JSONObject(data);
            json.optString("code");
            this.销毁.remoteUrl = json.optString("url", null);
            if (this.销毁.remoteUrl != null) {
                this.销毁.handleUrl(this.销毁.remoteUrl);
                Thread.sleep(1800L);
                this.销毁.handler.sendEmptyMessage(5);
            }
        } catch (JSONException e) {
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        this.销毁.handler.sendEmptyMessage(1);
    }
}
