/*
 * Volley listener for TvStationActivity. When the response is non-null and its code is "200", it
 * rebuilds the station list from the response data and sets a new TvStationAdapter on the grid
 * with the activity's current selection. Any other response leaves the grid unchanged.
 */
package com.cyrano.tvlauncher;

import com.android.volley.Response;
import com.cyrano.tvlauncher.adapter.TvStationAdapter;
import com.cyrano.tvlauncher.domain.TVStation;

class TvStationResponseListener implements Response.Listener<TVStation> {
    final TvStationActivity activity;

    TvStationResponseListener(TvStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TVStation response) {

        if (response != null) {
            if ("200".equals(response.getCode())) {
                activity.stations = activity.buildStationList(response.getData());
                activity.gridView.setAdapter(new TvStationAdapter(activity.context, activity.stations, activity.selection));
            }
        }
    }
}
