package com.cyrano.tvlauncher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyrano.tvlauncher.utils.Constant;
import com.cyrano.tvlauncher.utils.CryptUtils;
import com.cyrano.tvlauncher.utils.PrefUtils;
import com.cyrano.tvlauncher.vod.VodDetailsActivity;
import com.cyrano.tvlauncher.vod.db.Album;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryActivity activity;

    HistoryItemClickListener(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        CryptUtils.decrypt(PrefUtils.getString(this.activity, "pgUrl", ""), Constant.numberkey);
        CryptUtils.decrypt(PrefUtils.getString(this.activity, "HOST", ""), Constant.numberkey);
        // arg2 indexes albums directly, so albums must match the list's order and size.
        Intent intent = new Intent(this.activity, VodDetailsActivity.class);
        // Type, state and next link are the only extras VodDetailsActivity receives from here.
        intent.putExtra("vodtype", ((Album) this.activity.albums.get(arg2)).getAlbumType());
        intent.putExtra("vodstate", ((Album) this.activity.albums.get(arg2)).getAlbumState());
        intent.putExtra("nextlink", ((Album) this.activity.albums.get(arg2)).getNextLink());
        this.activity.startActivity(intent);
    }
}
