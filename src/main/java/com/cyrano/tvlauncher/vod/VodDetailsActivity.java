package com.cyrano.tvlauncher.vod;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.cyrano.tvlauncher.BaseActivity;
import com.cyrano.tvlauncher.R;
import com.cyrano.tvlauncher.application.LauncherApplication;
import com.cyrano.tvlauncher.network.GsonRequest;
import com.cyrano.tvlauncher.utils.ToastUtils;
import com.cyrano.tvlauncher.vod.db.Album;
import com.cyrano.tvlauncher.vod.db.AlbumDao;
import com.cyrano.tvlauncher.vod.domain.VodDataInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A vod's details: what it is given (vodtype, vodstate, nextlink) and the title and picture the
 * server holds at nextlink. The vod is recorded in the album store as history (2), and can be
 * collected (1) or followed (0). Playback is the host device's.
 */
public class VodDetailsActivity extends BaseActivity {
    AlbumDao albumDao;
    /** The vod as the album store keeps it, once its details have arrived. */
    Album album;
    TextView titleText;
    ImageView picImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_details);
        albumDao = new AlbumDao(this);
        titleText = findViewById(R.id.vod_title);
        picImage = findViewById(R.id.vod_pic);
        String vodType = getIntent().getStringExtra("vodtype");
        String vodState = getIntent().getStringExtra("vodstate");
        String nextLink = getIntent().getStringExtra("nextlink");
        ((TextView) findViewById(R.id.vod_state)).setText(vodType + " · " + vodState);
        findViewById(R.id.vod_collect).setOnClickListener(v -> keep(1, R.string.vod_collected));
        findViewById(R.id.vod_follow).setOnClickListener(v -> keep(0, R.string.vod_followed));
        LauncherApplication.requestQueue().add(new GsonRequest<>(Request.Method.GET, nextLink, VodDataInfo.class, vod -> {
            titleText.setText(vod.getTitle());
            ImageLoader.getInstance().displayImage(vod.getPic(), picImage);
            album = new Album();
            album.setAlbumId(nextLink);
            album.setAlbumType(vodType);
            album.setAlbumState(vodState);
            album.setNextLink(nextLink);
            album.setAlbumTitle(vod.getTitle());
            keep(2, 0);
        }, error -> ToastUtils.show(this, getString(R.string.vod_details_failed), R.drawable.toast_err)));
    }

    @Override
    protected void onDestroy() {
        albumDao.close();
        super.onDestroy();
    }

    /** Stores the vod under the album type (history 2, collect 1, follow 0) and shows the message, if any. */
    void keep(int typeId, int messageRes) {
        if (album == null) {
            return;
        }
        album.setTypeId(typeId);
        albumDao.insert(album);
        if (messageRes != 0) {
            ToastUtils.show(this, getString(messageRes), R.drawable.toast_smile);
        }
    }
}
