/*
 * Gson target for the station list reply; code is read as text, and data stays null when the reply
 * lacks it.
 */
package com.cyrano.tvlauncher.domain;

import java.util.List;

/** The station list reply. */
public class TVStation {
    private String code;
    private List<TVStationInfo> data;

    public String getCode() {
        return code;
    }

    public List<TVStationInfo> getData() {
        return data;
    }
}
