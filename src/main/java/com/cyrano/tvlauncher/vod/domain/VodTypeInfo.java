/*
 * The Gson target for a vod list reply; VodTypeActivity shows its data in the grid.
 */
package com.cyrano.tvlauncher.vod.domain;

import java.util.List;

/** A vod list reply. */
public class VodTypeInfo {
    private List<VodDataInfo> data;

    public List<VodDataInfo> getData() {
        return data;
    }
}
