package com.cyrano.tvlauncher.utils;

public class Constant {
    /** The fixed key of the config's Maink and of the strings stored in preferences. */
    public static String numberkey = "8264039175302846";
}
