/*
 * Thin wrappers over android.util.Log for debug and error messages under a tag.
 */
package com.cyrano.tvlauncher.utils;

import android.util.Log;

public class AppLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
