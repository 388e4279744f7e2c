/*
 * Opens VodDetailsActivity for a clicked history row. The extras "vodtype", "vodstate" and
 * "nextlink" carry the album's type, state and next link.
 */
package com.cyrano.tvlauncher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyrano.tvlauncher.utils.Constant;
import com.cyrano.tvlauncher.utils.CryptUtils;
import com.cyrano.tvlauncher.utils.PrefUtils;
import com.cyrano.tvlauncher.vod.VodDetailsActivity;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryActivity activity;

    HistoryItemClickListener(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both reads fall back to an empty string when the preference is missing.
        CryptUtils.decrypt(PrefUtils.getString(this.activity, "pgUrl", ""), Constant.numberkey);
        CryptUtils.decrypt(PrefUtils.getString(this.activity, "HOST", ""), Constant.numberkey);
        // position indexes albums directly, so albums must match the list's order and size.
        Intent intent = new Intent(this.activity, VodDetailsActivity.class);
        // All three extras come from the same albums entry, and a position outside the list makes
        // get throw.
        intent.putExtra("vodtype", this.activity.albums.get(position).getAlbumType());
        intent.putExtra("vodstate", this.activity.albums.get(position).getAlbumState());
        intent.putExtra("nextlink", this.activity.albums.get(position).getNextLink());
        // The detail screen is started from the history activity itself, so it opens on top of the
        // history screen.
        this.activity.startActivity(intent);
    }
}
