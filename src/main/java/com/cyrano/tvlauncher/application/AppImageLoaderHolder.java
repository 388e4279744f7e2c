/*
 * Lazily builds one Volley ImageLoader on the application object, backed by the shared request
 * queue and an in-memory LruCache keyed by URL. LauncherApplication.instance must already be set
 * by onCreate, or the first call throws a NullPointerException.
 */
package com.cyrano.tvlauncher.application;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/** Volley's image loader over the app's queue, with a memory cache. */
public class AppImageLoaderHolder {

    public static ImageLoader getInstance() {
        LauncherApplication app = LauncherApplication.instance;
        if (app.imageLoader == null) {
            // LruCache's default sizeOf counts entries, so this holds at most 32 bitmaps whatever
            // their byte size, dropping the least recently used first.
            final LruCache<String, Bitmap> cache = new LruCache<>(32);
            app.imageLoader = new ImageLoader(LauncherApplication.requestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return app.imageLoader;
    }
}
