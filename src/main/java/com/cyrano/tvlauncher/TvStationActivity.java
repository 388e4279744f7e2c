package com.cyrano.tvlauncher;

import android.widget.*;
import com.cyrano.tvlauncher.domain.TVStationInfo;
import java.util.List;

/** Not written yet: the members its files use. */
public class TvStationActivity extends BaseActivity {
    GridView gridView, stationListView;
    List<TVStationInfo> stations, stationList;
    int selection;
    int lastPosition;

    List<TVStationInfo> buildStationList(List<TVStationInfo> data) {
        throw new UnsupportedOperationException("not written yet");
    }

}
