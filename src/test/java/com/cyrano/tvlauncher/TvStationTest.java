/*
 * Robolectric tests of the station picker, TvStationActivity. The first test opens it the way
 * home's TV tile does, picks a station, and checks three things: home shows the station, a second
 * pick replaces it, and only one tvcollect row is kept for the tile. The second test swaps in a
 * Grid whose count and first visible position it sets, then checks how far
 * TvStationSelectionListener scrolls for each move. Both helpers return only once the grid has an
 * adapter, because the adapter is not there when setup() returns.
 */
package com.cyrano.tvlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.GridView;

import com.cyrano.tvlauncher.database.CollectDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TvStationTest {

    /**
     * Builds the picker straight from an intent carrying index and isUpdate, after StubEnv is
     * configured, and polls until the grid has its adapter.
     */
    private TvStationActivity open(int index, boolean isUpdate) {
        Application app = RuntimeEnvironment.getApplication();
        StubEnv.config(app);
        Intent intent = new Intent(app, TvStationActivity.class).putExtra("index", index).putExtra("isUpdate", isUpdate);
        TvStationActivity activity = Robolectric.buildActivity(TvStationActivity.class, intent).setup().get();
        StubEnv.await(() -> activity.gridView.getAdapter() != null);
        return activity;
    }

    /** The picker as home's TV tile starts it. */
    private TvStationActivity openFromTile(ActivityController<HomeActivity> home) {
        // Clicks the tile and builds the picker from the intent home started, so the extras are
        // whatever home sets, such as isUpdate on a second open.
        home.get().middlePage.middlePageViews[HomeActivity.TV_INDEX].performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        TvStationActivity activity = Robolectric.buildActivity(TvStationActivity.class, intent).setup().get();
        StubEnv.await(() -> activity.gridView.getAdapter() != null);
        return activity;
    }

    @Test
    public void aChosenStationBecomesTheTilesFavouriteAndASecondChoiceReplacesIt() {
        StubEnv.config(RuntimeEnvironment.getApplication());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        TvStationActivity activity = openFromTile(home);
        assertEquals(12, activity.gridView.getCount());
        // No station has been chosen yet, so nothing is preselected.
        assertEquals(-1, activity.selection);
        activity.gridView.performItemClick(null, 2, 2);
        assertTrue(activity.isFinishing());
        // Home is paused and resumed before its text is read, and only then is the favourite
        // checked.
        home.pause().resume();
        assertEquals("CCTV-3", home.get().tvFavouriteText.getText().toString());

        activity = openFromTile(home);
        assertTrue(activity.getIntent().getBooleanExtra("isUpdate", false));
        // The second open preselects position 2, the earlier choice.
        assertEquals(2, activity.selection);
        activity.gridView.performItemClick(null, 6, 6);
        home.pause().resume();
        assertEquals("湖南卫视", home.get().tvFavouriteText.getText().toString());
        CollectDao dao = CollectDao.getInstance(activity);
        // Exactly one tvcollect row exists for the TV tile, so the second choice replaced the
        // first instead of adding a row.
        assertEquals(1, DatabaseUtils.queryNumEntries(dao.getReadableDatabase(), "tvcollect", "tvindex = " + HomeActivity.TV_INDEX));
    }

    /** A grid of count items whose first visible one is set, recording its scrolls. */
    static class Grid extends GridView {
        /**
         * count and first feed the two overrides; scrolled sums every distance passed to
         * smoothScrollBy.
         */
        int count, first, scrolled;

        Grid(Context context) {
            super(context);
        }

        @Override public int getCount() { return count; }
        @Override public int getFirstVisiblePosition() { return first; }
        /**
         * Runs the action at once, so any scroll the listener posts has happened before scroll()
         * reads the total.
         */
        @Override public boolean post(Runnable action) { action.run(); return true; }
        @Override public void smoothScrollBy(int distance, int duration) { scrolled += distance; }
    }

    /**
     * Installs a fresh Grid, sets lastPosition to from, selects to, checks that lastPosition
     * followed, and returns the summed scroll.
     */
    private int scroll(TvStationActivity activity, int count, int first, int from, int to) {
        Grid grid = new Grid(activity);
        grid.count = count;
        grid.first = first;
        activity.gridView = grid;
        activity.lastPosition = from;
        new TvStationSelectionListener(activity).onItemSelected(grid, null, to, to);
        assertEquals(to, activity.lastPosition);
        return grid.scrolled;
    }

    @Test
    public void theGridScrollsOneRowOnlyWhenARowStepLeavesTheVisibleRows() {
        TvStationActivity activity = open(0, false);
        // A move of 5 positions is one row here. With 23 items and the first visible at 0, 10→15
        // scrolls 152 down, while 9→14, 14→15 and 15→20 scroll nothing. 25 items behave the same,
        // and a grid already showing from 5 does not scroll for 15→20.
        assertEquals(152, scroll(activity, 23, 0, 10, 15));
        assertEquals(0, scroll(activity, 23, 0, 9, 14));
        assertEquals(0, scroll(activity, 23, 0, 14, 15));
        assertEquals(0, scroll(activity, 23, 0, 15, 20));
        assertEquals(152, scroll(activity, 25, 0, 10, 15));
        assertEquals(0, scroll(activity, 25, 5, 15, 20));
        // Moving up gives a negative distance: with the first visible at 10, 17→12 scrolls −152,
        // but 20→15 does not scroll.
        assertEquals(-152, scroll(activity, 23, 10, 17, 12));
        assertEquals(0, scroll(activity, 23, 10, 20, 15));
        assertEquals(0, scroll(activity, 23, 0, 7, 2));
    }
}
