package com.cyrano.tvlauncher;

import android.os.Bundle;
import android.widget.GridView;

import com.android.volley.Request;
import com.cyrano.tvlauncher.application.LauncherApplication;
import com.cyrano.tvlauncher.domain.Wallpaper;

import java.util.List;

/**
 * Wallpapers: a grid of the server's wallpapers, 5 columns, asked for a page more at the end of the
 * list. A chosen one is saved into the app's files when the screen is left; its file name is kept
 * in pref "wallpaper", which home shows as its background.
 */
public class SettingWallpaperActivity extends BaseActivity {
    /** Wallpapers asked for at a time. */
    static final int PAGE = 20;
    GridView gridView;
    List<Wallpaper.Item> wallpaperList;
    int selectedPosition = -1;
    /** How many wallpapers were last asked for. */
    private int requested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_wallpaper);
        gridView = (GridView) findViewById(R.id.wallpaper_grid);
        gridView.setOnItemClickListener(new WallpaperItemClickListener(this));
        gridView.setOnItemSelectedListener(new WallpaperSelectionListener(this));
        gridView.setOnScrollListener(new WallpaperScrollListener(this));
        request(PAGE);
    }

    /** Asks for one page more once the last reply filled the page asked for. */
    void loadMore() {
        if (wallpaperList != null && wallpaperList.size() == requested) {
            request(requested + PAGE);
        }
    }

    private void request(int count) {
        requested = count;
        String host = setting("HOST");
        LauncherApplication.requestQueue().add(new WallpaperRequest(this, Request.Method.GET, host + "/wallpaper?count=" + count,
                Wallpaper.class, new WallpaperResponseListener(this), new WallpaperErrorListener(this)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (selectedPosition >= 0) {
            new Thread(new WallpaperDownloadTask(this, wallpaperList.get(selectedPosition).getUrl())).start();
            selectedPosition = -1;
        }
    }

    /** Keeps the saved file's name for home's background. */
    static void onWallpaperSaved(SettingWallpaperActivity activity, String fileName) {
        activity.prefs.edit().putString("wallpaper", fileName).commit();
    }
}
