/*
 * Asks SettingWallpaperActivity to load more wallpapers while the first visible item is at or past
 * the start of the last screenful; otherwise it only logs.
 */
package com.cyrano.tvlauncher;

import android.widget.AbsListView;

import com.cyrano.tvlauncher.utils.AppLog;

class WallpaperScrollListener implements AbsListView.OnScrollListener {

    final  SettingWallpaperActivity activity;

    WallpaperScrollListener(SettingWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, 40 items with 15 visible gives 25, so loadMore runs on every scroll
        // callback once firstVisibleItem reaches 25. An empty grid, 0 and 0, also triggers it.
        int lastScreenStart = totalItemCount - visibleItemCount;
        if (firstVisibleItem < lastScreenStart) {
            AppLog.debug("applog", "<<<firstVisibleItem=" + firstVisibleItem + ".....i=" + lastScreenStart);
        } else {
            activity.loadMore();
        }
    }
}
