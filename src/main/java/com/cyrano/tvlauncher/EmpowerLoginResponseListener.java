/*
 * Handles each reply of the login poll for EmpowerActivity on the OkHttp callback thread and
 * reports results to the UI through handler messages. Codes 135 and 133 mark bindState "YES" and
 * stop polling. Code 1 keeps polling by scheduling message 13 after 4 seconds and publishing the
 * code_url value. Any other code stops polling.
 */
package com.cyrano.tvlauncher;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class EmpowerLoginResponseListener implements okhttp3.Callback {
  final EmpowerActivity activity;
  final String key;

  EmpowerLoginResponseListener(EmpowerActivity activity, String key){
    this.activity = activity;
    this.key = key;
  }

  @Override
  public void onFailure(okhttp3.Call call, IOException e){
    // A network failure only hides the loading indicator; no new poll is scheduled here, so
    // polling ends.
    activity.hideLoading();
  }

  @Override
  public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException{
    activity.hideLoading();
    // An OkHttp body can be read only once, so the text is kept in the activity for later use.
    activity.responseText = response.body().string();
    try{
      JSONObject object = new JSONObject(activity.responseText);
      Log.d("LauncherDebug", activity.responseText);
      int code = object.optInt("code");
      if(code == 135){
        activity.bindState = "YES";
        activity.handler.sendEmptyMessage(9);
        activity.stopPolling();
      }else if(code == 133){
        activity.bindState = "YES";
        activity.handler.sendEmptyMessage(18);
        activity.stopPolling();
      }else{
        activity.handler.sendEmptyMessage(11);
        String qr = object.optString("code_url");
        if(code != 1){
          activity.stopPolling();
          activity.handler.sendEmptyMessage(17);
        }else{
          // Still waiting: check again in 4 seconds and show the QR code
          activity.loginKey = key;
          activity.bindState = "NO";
          activity.handler.sendEmptyMessageDelayed(13, 4000);
          // qrCodeUrl is set before message 10 is posted, so the handler reads the new URL.
          activity.qrCodeUrl = qr;
          activity.handler.sendEmptyMessage(10);
        }
      }
    } catch(JSONException e){
      // Unparseable JSON is only printed; no message is posted, so polling stops.
      e.printStackTrace();
    }
  }
}
