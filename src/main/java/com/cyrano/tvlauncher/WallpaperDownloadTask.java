/*
 * Downloads one wallpaper on the thread that runs it, with a blocking OkHttp call. The file is
 * saved under the app's private files directory, named after the URL's last path segment, and
 * SettingWallpaperActivity.onWallpaperSaved then receives that name. Any exception is printed, and
 * the callback is skipped.
 */
package com.cyrano.tvlauncher;

import android.content.Context;
import android.util.Log;

import com.cyrano.tvlauncher.utils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

class WallpaperDownloadTask implements Runnable {

    final SettingWallpaperActivity activity;

    final String url;

    WallpaperDownloadTask(SettingWallpaperActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        File filesDir = this.activity.context.getFilesDir();

        // For example, ".../img/a.jpg" gives "a.jpg", and a URL ending in "/" gives an empty name.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        Log.d("appdebug", "文件路径" + fileName);
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        try {
            okhttp3.Response response = HttpUtils.client.newCall(new okhttp3.Request.Builder().url(url).build()).execute();
            // An unknown length is reported as -1, so only an explicit zero length skips writing.
            if (response.body().contentLength() != 0) {
                InputStream in = response.body().byteStream();
                FileOutputStream out = activity.context.openFileOutput(fileName, Context.MODE_PRIVATE);
                byte[] buf = new byte[8192];
                while (true) {
                    int len = in.read(buf);
                    if (len == -1)
                        break;
                    out.write(buf, 0, len);
                }
                out.close();
                in.close();
                SettingWallpaperActivity.onWallpaperSaved(this.activity, fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
