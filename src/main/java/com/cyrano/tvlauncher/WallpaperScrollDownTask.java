/*
 * Scrolls the wallpaper grid down by 152 pixels over 500 ms once the grid runs the posted task.
 */
package com.cyrano.tvlauncher;

class WallpaperScrollDownTask implements Runnable {
    final WallpaperSelectionListener listener;

    WallpaperScrollDownTask(WallpaperSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.gridView.smoothScrollBy(152, 500);
    }
}
