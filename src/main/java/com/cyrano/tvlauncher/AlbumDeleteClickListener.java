/*
 * Handles the choice made in the album delete dialog. Position 0 deletes the single album picked
 * by a long press, and position 1 clears every album of the activity's current filterType. Both
 * paths update the database through albumDao, the adapter and the count label on UserActivity.
 * They then reset selectedIndex to -1 and call onDeleteFinished. Any other position returns
 * without doing either.
 */
package com.cyrano.tvlauncher;

import android.view.View;
import android.widget.AdapterView;

import com.cyrano.tvlauncher.utils.ToastUtils;
import com.cyrano.tvlauncher.vod.db.Album;


class AlbumDeleteClickListener implements AdapterView.OnItemClickListener {
    final UserActivity activity;

    AlbumDeleteClickListener(UserActivity userActivity) {
        this.activity = userActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A selectedIndex of -1 means no row was long-pressed, so album stays null and case 0
        // shows a toast instead of deleting.
        Album album = null;
        if (this.activity.selectedIndex != -1) {
            album = (Album) this.activity.albumList.get(this.activity.selectedIndex);
        }
        switch (position) {
            case 0:
                if (album != null) {
                    this.activity.albumDao.delete(album.getAlbumId(), album.getAlbumType(), album.getTypeId());
                    // albumList is reloaded for the album's own type after the database delete,
                    // while the adapter drops the row at the same selectedIndex, which is still
                    // set until the end of the method.
                    this.activity.albumList = this.activity.albumDao.queryByType(album.getTypeId());
                    this.activity.albumAdapter.remove(this.activity.selectedIndex);
                    this.activity.albumAdapter.notifyDataSetChanged();
                    this.activity.countText.setText("共 " + this.activity.albumAdapter.getCount() + " 部影片");
                    break;
                }
                ToastUtils.show(this.activity, "您还没有选中删除的影片", R.drawable.toast_smile);
                break;
            case 1:
                // The list is queried before deleteByType so its size can decide between clearing
                // the adapter and showing the nothing-to-clear toast; the rows of filterType are
                // deleted in both cases.
                this.activity.albumList = this.activity.albumDao.queryByType(this.activity.filterType);
                if (this.activity.albumList != null && this.activity.albumList.size() > 0) {
                    this.activity.albumAdapter.clearData();
                    this.activity.albumAdapter.notifyDataSetChanged();
                    this.activity.countText.setText("共 0 部影片");
                } else {
                    ToastUtils.show(this.activity, "已经没有影片可以清除啦", R.drawable.toast_shut);
                }
                this.activity.albumDao.deleteByType(this.activity.filterType);
                break;
            default:
                return;
        }
        this.activity.selectedIndex = -1;
        this.activity.onDeleteFinished();
    }
}
