/*
 * Holds the process-wide singletons: the static instance that other helpers reach through, the
 * Universal Image Loader set up at start, a lazily built Volley queue, and the Volley image loader
 * slot that AppImageLoaderHolder fills.
 */
package com.cyrano.tvlauncher.application;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** The application: the image loaders and the one Volley queue. */
public class LauncherApplication extends Application {
    public static LauncherApplication instance;
    private RequestQueue queue;
    /** Volley's image loader over the queue, made by AppImageLoaderHolder. */
    com.android.volley.toolbox.ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so PrefUtils, requestQueue and AppImageLoaderHolder, which all go through
        // instance, work from here on.
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static RequestQueue requestQueue() {
        if (instance.queue == null) {
            // Built on first use; HurlStack sends the requests with HttpURLConnection.
            instance.queue = Volley.newRequestQueue(instance, new HurlStack());
        }
        return instance.queue;
    }
}
