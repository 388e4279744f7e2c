package com.cyrano.tvlauncher.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TextCodec {

    /** Now, in epoch seconds. */
    public static String currentTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** The date of epoch seconds in the pattern; an empty pattern is yyyy-MM-dd. */
    public static String decode(int time, String pattern) {
        return new SimpleDateFormat(pattern.isEmpty() ? "yyyy-MM-dd" : pattern, Locale.CHINA).format(new Date(time * 1000L));
    }
}
