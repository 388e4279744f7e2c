package com.cyrano.tvlauncher;

import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.*;
import com.cyrano.tvlauncher.adapter.TopicAdapter;
import com.cyrano.tvlauncher.vod.domain.VodDataInfo;
import java.util.ArrayList;

/** Not written yet: the members its files use. */
public class TopicActivity extends BaseActivity {
    Handler handler;
    SharedPreferences sharedPreferences;
    ImageView backgroundImage;
    TextView titleText;
    ArrayList<VodDataInfo> vodList;
    TopicAdapter topicAdapter;
    GridView topicGrid;
    int playFlag;
    String vodType;

    void loadBackground(String picUrl) {
        throw new UnsupportedOperationException("not written yet");
    }

    void requestPlay(int position) {
        throw new UnsupportedOperationException("not written yet");
    }

}
