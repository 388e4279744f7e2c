package com.cyrano.tvlauncher;

import android.os.Bundle;
import android.os.Handler;
import android.widget.*;
import com.android.volley.Request;
import com.cyrano.tvlauncher.adapter.TopicAdapter;
import com.cyrano.tvlauncher.application.LauncherApplication;
import com.cyrano.tvlauncher.network.GsonRequest;
import com.cyrano.tvlauncher.utils.HttpUtils;
import com.cyrano.tvlauncher.vod.domain.VodDataInfo;
import com.cyrano.tvlauncher.vod.domain.VodTypeInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.ArrayList;

/**
 * The topics: the server's topic list in a grid; the selected one's title over its blurred picture.
 * Choosing one checks the account's trial and opens its details.
 */
public class TopicActivity extends BaseActivity {
    Handler handler;
    ImageView backgroundImage;
    TextView titleText;
    ArrayList<VodDataInfo> vodList;
    TopicAdapter topicAdapter;
    GridView topicGrid;
    int playFlag;
    /** The vod type the details screen and the album store are given for a topic. */
    String vodType = "TOPIC";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        handler = new ToastHandler(this);
        backgroundImage = (ImageView) findViewById(R.id.topic_background);
        titleText = (TextView) findViewById(R.id.topic_title);
        topicGrid = (GridView) findViewById(R.id.topic_grid);
        topicGrid.setOnItemClickListener(new TopicItemClickListener(this));
        topicGrid.setOnItemSelectedListener(new TopicItemSelectedListener(this));
        String pgUrl = setting("pgUrl");
        LauncherApplication.requestQueue().add(new GsonRequest<>(Request.Method.GET, pgUrl + "/topic.php?app=" + Api.appId,
                VodTypeInfo.class, new VodTypeResponseListener2(this), new SearchErrorListener(this)));
    }

    void loadBackground(String picUrl) {
        ImageLoader.getInstance().displayImage(picUrl, backgroundImage, new ImageBlurLoadingListener(this));
    }

    /** Asks the server for the account's info, whose Try says whether it may play. */
    void requestPlay(int position) {
        HttpUtils.get(setting("yryUrl") + "/api.php?app=" + Api.appId + "&act=get_info&token=" + prefs.getString("ckinfo", ""), new TopicPlayCallback(this, position));
    }
}
