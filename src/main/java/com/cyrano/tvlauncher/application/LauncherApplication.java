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
    private static RequestQueue queue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        queue = null;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static RequestQueue requestQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(instance, new HurlStack());
        }
        return queue;
    }
}
