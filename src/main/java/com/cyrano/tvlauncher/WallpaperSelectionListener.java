/*
 * Scrolls the wallpaper grid one row at a time as the selection moves. Each position is compared
 * with the previous one, and a jump of exactly 5 counts as a row change. Moving down posts
 * WallpaperScrollDownTask and moving up posts WallpaperScrollUpTask.
 */
package com.cyrano.tvlauncher;

import android.view.View;
import android.widget.AdapterView;

class WallpaperSelectionListener implements AdapterView.OnItemSelectedListener {
    private int lastPosition;
    final SettingWallpaperActivity activity;

    WallpaperSelectionListener(SettingWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position > lastPosition) {
            if (position - parent.getFirstVisiblePosition() > 14 && position - lastPosition == 5) {
                // The limit is the start of the last row: 23 items gives 20, and 25 items also
                // gives 20, so selections in the last row never scroll down.
                if (position < (parent.getCount() % 5 == 0 ? parent.getCount() - 5 : parent.getCount() - (parent.getCount() % 5))) {
                    this.activity.gridView.post(new WallpaperScrollDownTask(this));
                }
            }
        } else {
            if (position - parent.getFirstVisiblePosition() < 5 && lastPosition - position == 5) {
                // There is no upward scroll while the first row is already visible.
                if (parent.getFirstVisiblePosition() != 0) {
                    this.activity.gridView.post(new WallpaperScrollUpTask(this));
                }
            }
        }
        lastPosition = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
