/*
 * Stores the clicked grid position in the activity's selectedPosition and shows a success toast.
 * This listener does not set the wallpaper itself.
 */
package com.cyrano.tvlauncher;

import android.view.View;
import android.widget.AdapterView;

import com.cyrano.tvlauncher.utils.ToastUtils;

class WallpaperItemClickListener implements AdapterView.OnItemClickListener {
    final SettingWallpaperActivity activity;

    WallpaperItemClickListener(SettingWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedPosition = position;
        ToastUtils.show(this.activity.context, "设置成功,退出该界面才能看到效果哦", R.drawable.toast_smile);
    }
}
