/*
 * Reads the type-2 albums once in onCreate and closes the DAO before building the list, then shows
 * them through an ItemAdapter. When the list is empty, the history_empty view shows instead, and
 * item clicks go to a HistoryItemClickListener.
 */
package com.cyrano.tvlauncher;

import android.os.Bundle;
import android.widget.ListView;

import com.cyrano.tvlauncher.adapter.ItemAdapter;
import com.cyrano.tvlauncher.vod.db.Album;
import com.cyrano.tvlauncher.vod.db.AlbumDao;

import java.util.List;

/** Lists the watch history of the album store (type 2), newest first; a click opens the vod's details. */
public class HistoryActivity extends BaseActivity {
    List<Album> albums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        AlbumDao albumDao = new AlbumDao(this);
        albums = albumDao.queryByType(2);
        // The DAO is closed right after the query, so the adapter works only from the albums list;
        // history added later does not appear until the screen is created again.
        albumDao.close();
        ListView list = (ListView) findViewById(R.id.history_list);
        list.setEmptyView(findViewById(R.id.history_empty));
        list.setAdapter(new ItemAdapter<>(this, albums, 0, false));
        list.setOnItemClickListener(new HistoryItemClickListener(this));
    }
}
