/*
 * Handles the auth check made before opening a video category from the home screen. On code 200 it
 * sets authState to "200" and opens VodTypeActivity with a TYPE key and a display name for the
 * negative typeCode the listener was built with. It then closes authDialog. On any other code it
 * clears authState and posts message 7. A failed call does nothing at all.
 */
package com.cyrano.tvlauncher;

import android.os.Bundle;

import com.cyrano.tvlauncher.utils.ToastUtils;
import com.cyrano.tvlauncher.vod.VodTypeActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class VodTypeResponseListener implements okhttp3.Callback {
  final HomeActivity activity;
  final int typeCode;

  VodTypeResponseListener(HomeActivity activity, int typeCode){
    this.activity = activity;
    this.typeCode = typeCode;
  }

  /**
   * A network failure is ignored: authState, authDialog and any toast stay as they were.
   */
  @Override public void onFailure(okhttp3.Call call, IOException e) {}

  @Override public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException{
    String json = response.body().string();
    try{
      // Any pending toast is cancelled before parsing, whatever the result turns out to be.
      ToastUtils.cancelToast();
      JSONObject object = new JSONObject(json);
      int code = object.optInt("code");
      if(code == 200){
        activity.authState = "200";
        // Each typeCode from -1 to -8 maps to one TYPE key, e.g. -3 gives TVSHOW. TYPENAME uses
        // the activity's name field when it is set, otherwise the string resource. The values are
        // distinct, so at most one branch opens an activity.
        if(typeCode == -1){
          Bundle bundle = new Bundle();
          bundle.putString("TYPE", "TVPLAY");
          bundle.putString("TYPENAME", activity.tvplayTypeName != null ? activity.tvplayTypeName : activity.getResources().getString(R.string.tvplay));
          activity.openActivity(VodTypeActivity.class, bundle);
        }
        if(typeCode == -2){
          Bundle bundle = new Bundle();
          bundle.putString("TYPE", "MOVIE");
          bundle.putString("TYPENAME", activity.movieTypeName != null ? activity.movieTypeName : activity.getResources().getString(R.string.movie));
          activity.openActivity(VodTypeActivity.class, bundle);
        }
        if(typeCode == -3){
          Bundle bundle = new Bundle();
          bundle.putString("TYPE", "TVSHOW");
          bundle.putString("TYPENAME", activity.tvShowTypeName != null ? activity.tvShowTypeName : activity.getResources().getString(R.string.tv_show));
          activity.openActivity(VodTypeActivity.class, bundle);
        }
        if(typeCode == -4){
          Bundle bundle = new Bundle();
          bundle.putString("TYPE", "COMIC");
          bundle.putString("TYPENAME", activity.comicTypeName != null ? activity.comicTypeName : activity.getResources().getString(R.string.comic));
          activity.openActivity(VodTypeActivity.class, bundle);
        }
        if(typeCode == -5){
          Bundle bundle = new Bundle();
          bundle.putString("TYPE", "TEACH");
          bundle.putString("TYPENAME", activity.teachTypeName != null ? activity.teachTypeName : activity.getResources().getString(R.string.teach));
          activity.openActivity(VodTypeActivity.class, bundle);
        }
        if(typeCode == -6){
          Bundle bundle = new Bundle();
          bundle.putString("TYPE", "DOCUMENTARY");
          bundle.putString("TYPENAME", activity.documentaryTypeName != null ? activity.documentaryTypeName : activity.getResources().getString(R.string.documentary));
          activity.openActivity(VodTypeActivity.class, bundle);
        }
        if(typeCode == -7){
          Bundle bundle = new Bundle();
          bundle.putString("TYPE", "MOVIE_4K");
          bundle.putString("TYPENAME", activity.movie4kTypeName != null ? activity.movie4kTypeName : activity.getResources().getString(R.string.MOVIE_4K));
          activity.openActivity(VodTypeActivity.class, bundle);
        }
        if(typeCode == -8){
          Bundle bundle = new Bundle();
          bundle.putString("TYPE", "MOVIE_ZB");
          bundle.putString("TYPENAME", activity.movieZbTypeName != null ? activity.movieZbTypeName : activity.getResources().getString(R.string.MOVIE_ZB));
          activity.openActivity(VodTypeActivity.class, bundle);
        }
        // Reached for every typeCode, so a code outside -1 to -8 closes the dialog without opening
        // anything.
        activity.authDialog.dismiss();
      }else{
        // Any code other than 200 resets authState to null before message 7 is posted.
        activity.authState = null;
        activity.handler.sendEmptyMessage(7);
      }
    } catch(JSONException e){
      e.printStackTrace();
    }
  }
}
