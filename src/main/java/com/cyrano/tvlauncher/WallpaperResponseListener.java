/*
 * When the parsed reply is non-null and its code is "200", stores its data in
 * activity.wallpaperList and sets a new WallpaperAdapter on the grid. Any other reply leaves the
 * grid as it was.
 */
package com.cyrano.tvlauncher;

import com.android.volley.Response;
import com.cyrano.tvlauncher.adapter.WallpaperAdapter;
import com.cyrano.tvlauncher.domain.Wallpaper;

class WallpaperResponseListener implements Response.Listener<Wallpaper> {
  final SettingWallpaperActivity activity;

  WallpaperResponseListener(SettingWallpaperActivity activity){
    this.activity = activity;
  }

  @Override public void onResponse(Wallpaper response){
    if(response != null){
      // Comparing from the literal side avoids a NullPointerException when getCode() returns null.
      if("200".equals(response.getCode())){
        activity.wallpaperList = response.getData();
        activity.gridView.setAdapter(new WallpaperAdapter(activity.context, activity.wallpaperList));
      }
    }
  }
}
