/*
 * A Gson-parsed request for Wallpaper data that adds a Basic Authorization header to each call.
 * The header carries a fixed user:password literal, Base64-encoded.
 */
package com.cyrano.tvlauncher;

import android.util.Base64;

import com.android.volley.Response;
import com.cyrano.tvlauncher.domain.Wallpaper;
import com.cyrano.tvlauncher.network.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class WallpaperRequest extends GsonRequest<Wallpaper> {
  final SettingWallpaperActivity activity;

  WallpaperRequest(SettingWallpaperActivity activity, int method, String url, Class clazz, Response.Listener listener, Response.ErrorListener errorListener){
    super(method, url, clazz, listener, errorListener);
    this.activity = activity;
  }

  @Override public Map<String, String> getHeaders(){
    HashMap headers = new HashMap();
    // NO_WRAP keeps a trailing newline out of the header value; getBytes() uses the platform
    // default charset.
    headers.put("Authorization", "Basic " + new String(Base64.encode("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP)));
    return headers;
  }
}
