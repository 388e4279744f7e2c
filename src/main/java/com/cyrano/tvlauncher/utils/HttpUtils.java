package com.cyrano.tvlauncher.utils;

import java.util.Map;

/** Asynchronous requests of the app's HTTP client; the callback runs on the client's thread. */
public class HttpUtils {

    public static void get(String url, b.f callback) {
        new b.v().a(new b.x.a_2().b(url).a()).a(callback);
    }

    public static void post(String url, b.f callback, Map<String, String> params) {
        new b.v().a(new b.x.a_2().b(url).a(params).a()).a(callback);
    }
}
