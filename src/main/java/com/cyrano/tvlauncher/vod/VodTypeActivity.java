/*
 * Shows one category's vods in a grid. It reads the TYPE and TYPENAME extras and asks the server
 * for that type's vod list. When the reply arrives, the list is kept and handed to a TopicAdapter.
 * Clicking a tile opens VodDetailsActivity with the category and the clicked vod's nextlink.
 */
package com.cyrano.tvlauncher.vod;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Request;
import com.cyrano.tvlauncher.Api;
import com.cyrano.tvlauncher.BaseActivity;
import com.cyrano.tvlauncher.R;
import com.cyrano.tvlauncher.adapter.TopicAdapter;
import com.cyrano.tvlauncher.application.LauncherApplication;
import com.cyrano.tvlauncher.network.GsonRequest;
import com.cyrano.tvlauncher.utils.ToastUtils;
import com.cyrano.tvlauncher.vod.domain.VodDataInfo;
import com.cyrano.tvlauncher.vod.domain.VodTypeInfo;

import java.util.List;

/** A category (extras TYPE and TYPENAME): the server's vods of that type; one opens its details. */
public class VodTypeActivity extends BaseActivity {
    GridView grid;
    /**
     * Null until the list reply arrives. The grid gets its adapter in the same step, so before
     * then it has no items to click and nothing reads this by position.
     */
    List<VodDataInfo> vods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_type);
        String type = getIntent().getStringExtra("TYPE");
        String typeName = getIntent().getStringExtra("TYPENAME");
        ((TextView) findViewById(R.id.vod_type_title)).setText(typeName);
        grid = findViewById(R.id.vod_type_grid);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString("vodtype", type);
            // The category's display name is passed on as vodstate; the details screen shows it
            // after the type and stores it as the album state.
            bundle.putString("vodstate", typeName);
            bundle.putString("nextlink", vods.get(position).getNextlink());
            openActivity(VodDetailsActivity.class, bundle);
        });
        // The URL is built from the stored server base, the app id and the type, e.g. base +
        // "/vodlist.php?app=" + appId + "&type=MOVIE".
        String url = setting("yryUrl") + "/vodlist.php?app=" + Api.appId + "&type=" + type;
        LauncherApplication.requestQueue().add(new GsonRequest<>(Request.Method.GET, url, VodTypeInfo.class, info -> {
            vods = info.getData();
            grid.setAdapter(new TopicAdapter(this, vods));
        }, error -> ToastUtils.show(this, getString(R.string.vod_type_failed), R.drawable.toast_shut)));
    }
}
