package com.cyrano.tvlauncher.domain;

import java.util.List;

/** The wallpaper list reply. */
public class Wallpaper {
    private String code;
    private List<Item> data;

    public String getCode() {
        return code;
    }

    public List<Item> getData() {
        return data;
    }

    /** One wallpaper: its image's address. */
    public static class Item {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
