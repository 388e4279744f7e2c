/*
 * Checks that the history screen lists only typeId 2 rows, newest first. It also checks that
 * clicking one opens VodDetailsActivity with that row's stored type, state and link.
 */
package com.cyrano.tvlauncher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.cyrano.tvlauncher.vod.VodDetailsActivity;
import com.cyrano.tvlauncher.vod.db.Album;
import com.cyrano.tvlauncher.vod.db.AlbumDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Fields follow from the id, e.g. "a" gives state "state a", link "/vod/a" and title "title
     * a"; the type is always "movie".
     */
    private static void store(AlbumDao dao, String id, int typeId) {
        Album album = new Album();
        album.setAlbumId(id);
        album.setAlbumType("movie");
        album.setTypeId(typeId);
        album.setAlbumState("state " + id);
        album.setNextLink("/vod/" + id);
        album.setAlbumTitle("title " + id);
        dao.insert(album);
    }

    @Test
    public void theHistoryIsListedNewestFirstAndAnEntryOpensItsDetails() {
        AlbumDao dao = new AlbumDao(RuntimeEnvironment.getApplication());
        store(dao, "a", 2);
        store(dao, "b", 1);
        store(dao, "c", 2);
        // Closed so the activity reads the rows through its own helper.
        dao.close();
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.history_list);
        // Of three rows only a and c are history (2); b is a collect (1). c was stored last, so it
        // comes first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("title c", ((Album) list.getAdapter().getItem(0)).getAlbumTitle());

        // Position 1 is "a", so the intent carries a's albumType, albumState and nextLink as
        // vodtype, vodstate and nextlink.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VodDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("movie", intent.getStringExtra("vodtype"));
        assertEquals("state a", intent.getStringExtra("vodstate"));
        assertEquals("/vod/a", intent.getStringExtra("nextlink"));
    }
}
