package com.cyrano.tvlauncher;

import android.os.Bundle;
import android.widget.*;
import com.android.volley.Request;
import com.cyrano.tvlauncher.application.LauncherApplication;
import com.cyrano.tvlauncher.dao.bean.TVSCollect;
import com.cyrano.tvlauncher.database.CollectDao;
import com.cyrano.tvlauncher.domain.TVStation;
import com.cyrano.tvlauncher.domain.TVStationInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * The TV station picker, opened from a home tile (extras "index", the tile's slot, and "isUpdate"):
 * the server's stations in a grid of five columns; the chosen one becomes the slot's favourite.
 */
public class TvStationActivity extends BaseActivity {
    GridView gridView;
    List<TVStationInfo> stations;
    /** The position of the slot's current favourite in the list, -1 when it has none. */
    int selection = -1;
    int lastPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_station);
        gridView = (GridView) findViewById(R.id.tv_station_grid);
        gridView.setOnItemClickListener(new TvStationItemClickListener(this));
        gridView.setOnItemSelectedListener(new TvStationSelectionListener(this));
        String host = setting("HOST");
        LauncherApplication.requestQueue().add(new TvStationRequest(this, Request.Method.GET, host + "/tvstation.php?app=" + Api.appId,
                TVStation.class, new TvStationResponseListener(this), new TvStationErrorListener(this)));
    }

    /** The stations to show; marks the one that is the slot's favourite as the selection. */
    List<TVStationInfo> buildStationList(List<TVStationInfo> data) {
        List<TVStationInfo> list = data == null ? new ArrayList<>() : data;
        TVSCollect favourite = CollectDao.getInstance(this).query(getIntent().getIntExtra("index", -1));
        selection = -1;
        for (int i = 0; favourite != null && i < list.size(); i++) {
            if (list.get(i).getChannelname().equals(favourite.getChannelname())) {
                selection = i;
            }
        }
        return list;
    }
}
