package com.cyrano.tvlauncher;

import android.widget.*;
import com.cyrano.tvlauncher.domain.Wallpaper;
import java.util.List;

/** Not written yet: the members its files use. */
public class SettingWallpaperActivity extends BaseActivity {
    int selectedPosition;
    GridView gridView, wallpaperGrid;
    List<Wallpaper.Item> wallpaperList;

    static void onWallpaperSaved(SettingWallpaperActivity activity, String fileName) {
        throw new UnsupportedOperationException("not written yet");
    }

    void loadMore() {
        throw new UnsupportedOperationException("not written yet");
    }

}
