/*
 * Reads and writes strings and ints in the private preferences file named config, always through
 * LauncherApplication.instance, so it works only after the application's onCreate has run.
 */
package com.cyrano.tvlauncher.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrano.tvlauncher.application.LauncherApplication;

/** The app's one preferences file; the context argument is not needed, the application's is used. */
public class PrefUtils {
    public static final String FILE = "config";

    private static SharedPreferences prefs() {
        return LauncherApplication.instance.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return prefs().getString(key, def);
    }

    public static int getInt(Context context, String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes to disk before returning, which blocks the calling thread, and its success
        // flag is ignored.
        prefs().edit().putString(key, value).commit();
    }

    public static void putInt(Context context, String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }
}
