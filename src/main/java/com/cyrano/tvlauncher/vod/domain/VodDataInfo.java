/*
 * The Gson target for one vod, used both for the entries of a list reply and for a details reply:
 * the title and picture to show, and nextlink, the URL the details are fetched from.
 */
package com.cyrano.tvlauncher.vod.domain;

/** One vod of a list. */
public class VodDataInfo {
    private String title;
    private String pic;
    private String nextlink;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getNextlink() {
        return nextlink;
    }
}
