/*
 * Handles the invite-code reply for the message board. Only code 200 is acted on: msg is decrypted
 * with the request key and parsed as JSON. Its inv value goes to activity.inviteCode and to prefs,
 * and then message 3 is posted. Other codes are dropped without any message.
 */
package com.cyrano.tvlauncher;

import java.io.IOException;

import com.cyrano.tvlauncher.utils.CryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MessageBoardInviteResponseListener implements okhttp3.Callback {
  final MessageBoardActivity activity;
  final String key;

  MessageBoardInviteResponseListener(MessageBoardActivity activity, String key){
    this.activity = activity;
    this.key = key;
  }

  @Override
  public void onFailure(okhttp3.Call call, IOException e){
    activity.handler.sendEmptyMessage(1);
  }

  @Override
  public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException{
    String json = response.body().string();
    try{
      JSONObject object = new JSONObject(json);
      int code = object.optInt("code");
      if(code == 200){
        String msg = object.optString("msg");
        msg = CryptUtils.decrypt(msg, key);
        JSONObject msgObject = new JSONObject(msg);
        activity.inviteCode = msgObject.optString("inv");
        // commit writes synchronously, so the value is stored before message 3 is posted.
        activity.prefs.edit().putString("inv", activity.inviteCode).commit();
        activity.handler.sendEmptyMessage(3);
      }
    } catch(JSONException e){
      e.printStackTrace();
    }
  }
}
