/*
 * Handles the user-info reply on the OkHttp thread. Message 7 is posted as soon as any response
 * arrives, and the body is kept in responseBody. For either outcome the decrypted, URL-decoded msg
 * goes to resultMsg. Code 200 refreshes the user info, posts 22 and closes the email-bind dialog
 * if it is showing; every other code posts 21. A failed call posts 10 instead.
 */
package com.cyrano.tvlauncher;

import android.util.Log;

import java.io.IOException;
import java.net.URLDecoder;

import com.cyrano.tvlauncher.utils.CryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoResponseListener implements okhttp3.Callback {
  final UserActivity activity;
  final String key;

  UserInfoResponseListener(UserActivity activity, String key){
    this.activity = activity;
    this.key = key;
  }

  @Override
  public void onFailure(okhttp3.Call call, IOException e){
    activity.handler.sendEmptyMessage(10);
  }

  @Override
  public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException{
    // Posted before the body is read or parsed, so it fires even when parsing fails later.
    activity.handler.sendEmptyMessage(7);
    activity.responseBody = response.body().string();
    try{
      Log.d("LauncherDebug", activity.responseBody);
      JSONObject object = new JSONObject(activity.responseBody);
      int code = object.optInt("code");
      String msg = object.optString("msg");
      msg = CryptUtils.decrypt(msg, key);
      if(code == 200){
        activity.resultMsg = URLDecoder.decode(msg, "UTF-8");
        activity.refreshUserInfo();
        activity.handler.sendEmptyMessage(22);
        // The null and isShowing checks let this run whether or not the dialog was created or is
        // currently open.
        if(activity.emailBindDialog != null && activity.emailBindDialog.isShowing()) activity.emailBindDialog.dismiss();
      }else{
        activity.resultMsg = URLDecoder.decode(msg, "UTF-8");
        activity.handler.sendEmptyMessage(21);
      }
    } catch(JSONException e){
      e.printStackTrace();
    }
  }
}
