/*
 * Handles the empower request reply. The msg field is first decrypted with the same key the
 * request used, then the code picks the outcome. Code 200 records empowerState "0" and calls
 * onEmpowerSuccess before posting message 2. Codes 150, 149 and all others store the URL-decoded
 * text in separate fields, which the handler reads for messages 3, 4 and 22.
 */
package com.cyrano.tvlauncher;

import java.io.IOException;
import java.net.URLDecoder;

import com.cyrano.tvlauncher.utils.CryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

class EmpowerResponseListener implements okhttp3.Callback {
  final EmpowerActivity activity;
  final String key;

  EmpowerResponseListener(EmpowerActivity activity, String key){
    this.activity = activity;
    this.key = key;
  }

  @Override
  public void onFailure(okhttp3.Call call, IOException e){
    // A transport failure posts message 1 and updates no field.
    activity.handler.sendEmptyMessage(1);
  }

  @Override
  public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException{
    String json = response.body().string();
    try{
      JSONObject object = new JSONObject(json);
      int code = object.optInt("code");
      String msg = object.optString("msg");
      msg = CryptUtils.decrypt(msg, key);
      if(code == 200){
        activity.empowerState = "0";
        activity.onEmpowerSuccess();
        activity.handler.sendEmptyMessage(2);
      }else if(code == 150){
        // URL-decoding turns + into a space and %XX escapes into UTF-8 characters, e.g. a+b%21
        // becomes "a b!".
        activity.msg150 = URLDecoder.decode(msg, "UTF-8");
        activity.handler.sendEmptyMessage(3);
      }else if(code == 149){
        activity.msg149 = URLDecoder.decode(msg, "UTF-8");
        activity.handler.sendEmptyMessage(4);
      }else{
        activity.failMsg = URLDecoder.decode(msg, "UTF-8");
        activity.handler.sendEmptyMessage(22);
      }
    } catch(JSONException e){
      e.printStackTrace();
    }
  }
}
