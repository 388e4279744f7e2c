/*
 * Logs wallpaper request failures in only two cases: a timeout, with a fixed message, and an auth
 * failure, with the error's own text. Any other VolleyError returns early without logging.
 */
package com.cyrano.tvlauncher;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.cyrano.tvlauncher.utils.AppLog;

class WallpaperErrorListener implements Response.ErrorListener {
  final SettingWallpaperActivity activity;

  WallpaperErrorListener(SettingWallpaperActivity activity){
    this.activity = activity;
  }

  @Override public void onErrorResponse(VolleyError error){
    String errDesc = null;
    if(error instanceof TimeoutError){
      errDesc = "请求超时";
    }else if(error instanceof AuthFailureError){
      errDesc = "AuthFailureError=" + error.toString();
    }else{
      return;
    }
    AppLog.error("LauncherDebug", errDesc);
  }
}
