/*
 * Handles the login reply on the OkHttp thread, in the same shape as the user-info callback.
 * Message 7 comes first and the body is saved in responseBody. Then msg is decrypted with the
 * request key and URL-decoded into resultMsg. Code 200 posts 22. Codes 201, 121, 115, 123 and any
 * other code all post 21, so the handler can tell them apart only through resultMsg.
 */
package com.cyrano.tvlauncher;

import android.util.Log;

import java.io.IOException;
import java.net.URLDecoder;

import com.cyrano.tvlauncher.utils.CryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UserLoginResponseListener implements okhttp3.Callback {
  final UserActivity activity;
  final String key;

  UserLoginResponseListener(UserActivity activity, String key){
    this.activity = activity;
    this.key = key;
  }

  @Override
  public void onFailure(okhttp3.Call call, IOException e){
    // A failed call posts 10 and leaves resultMsg unchanged.
    activity.handler.sendEmptyMessage(10);
  }

  @Override
  public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException{
    // Posted before the body is read, so it fires even if parsing fails later.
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
        activity.handler.sendEmptyMessage(22);
      }else if(code == 201){
        activity.resultMsg = URLDecoder.decode(msg, "UTF-8");
        activity.handler.sendEmptyMessage(21);
      }else if(code == 121){
        activity.resultMsg = URLDecoder.decode(msg, "UTF-8");
        activity.handler.sendEmptyMessage(21);
      }else if(code == 115){
        activity.resultMsg = URLDecoder.decode(msg, "UTF-8");
        activity.handler.sendEmptyMessage(21);
      }else if(code == 123){
        activity.resultMsg = URLDecoder.decode(msg, "UTF-8");
        activity.handler.sendEmptyMessage(21);
      }else{
        activity.resultMsg = URLDecoder.decode(msg, "UTF-8");
        activity.handler.sendEmptyMessage(21);
      }
    } catch(JSONException e){
      // A JSON error leaves resultMsg unchanged, and nothing is posted after message 7.
      e.printStackTrace();
    }
  }
}
