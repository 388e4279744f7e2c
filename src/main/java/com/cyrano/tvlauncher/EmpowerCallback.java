/*
 * OkHttp callback that reports results to its EmpowerActivity. A failure posts message 7 to the
 * activity's handler. A success stores the response body text on the activity and posts message
 * 16.
 */
package com.cyrano.tvlauncher;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class EmpowerCallback implements Callback {
    final EmpowerActivity empowerActivity;
    EmpowerCallback(EmpowerActivity empowerActivity) {
        this.empowerActivity=empowerActivity;
    }

    public void onFailure(Call call, IOException e) {
        empowerActivity.handler.sendEmptyMessage(7);
    }

    public void onResponse(Call call, Response response) throws IOException {
        empowerActivity.onResponseReceived();
        empowerActivity.responseBody= response.body().string();
        // This is posted after responseBody is assigned, so the handler's code for 16 can read the
        // stored body.
        empowerActivity.handler.sendEmptyMessage(16);
    }
}
