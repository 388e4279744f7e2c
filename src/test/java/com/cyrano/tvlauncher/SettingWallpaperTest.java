/*
 * Covers the wallpaper screen. The grid fills from the stub server, and a chosen wallpaper is
 * downloaded into the files directory and named in prefs once the screen pauses, which then
 * changes the home background. The listeners are also tested in isolation.
 * WallpaperSelectionListener is handed fake grids, and the distance it scrolls is read back from a
 * Grid that runs posted work at once. WallpaperErrorListener is fed Volley errors, and the test
 * checks which ones it logs.
 */
package com.cyrano.tvlauncher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingWallpaperTest {

    @Test
    public void listShownChosenWallpaperSavedOnLeavingForHome() throws Exception {
        StubEnv.config(RuntimeEnvironment.getApplication());
        // Home is built first so it is alive to pick up the saved wallpaper. The final wait checks
        // that its root background is no longer a plain ColorDrawable.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ActivityController<SettingWallpaperActivity> controller = Robolectric.buildActivity(SettingWallpaperActivity.class).setup();
        SettingWallpaperActivity activity = controller.get();
        // The first page fills the screen, so the grid's scroll listener asks for the rest.
        StubEnv.await(() -> activity.gridView.getAdapter() != null && activity.gridView.getAdapter().getCount() == 23);

        // Position 3 is the fourth item, saved as wall4.png.
        activity.gridView.performItemClick(null, 3, 3);
        assertEquals("设置成功,退出该界面才能看到效果哦", ShadowToast.getTextOfLatestToast());
        // Pausing the screen is what triggers the save; the pref only appears afterwards.
        controller.pause();
        StubEnv.await(() -> activity.prefs.getString("wallpaper", null) != null);
        assertEquals("wall4.png", activity.prefs.getString("wallpaper", null));
        // The saved file must match, byte for byte, what the stub server serves for that name.
        byte[] served = new URL(StubEnv.server().url() + "/wallpapers/wall4.png").openStream().readAllBytes();
        assertArrayEquals(served, Files.readAllBytes(new File(activity.getFilesDir(), "wall4.png").toPath()));
        StubEnv.await(() -> !(home.findViewById(R.id.home_root).getBackground() instanceof ColorDrawable));
    }

    /** A grid that runs what is posted to it at once and records its last scroll. */
    static class Grid extends GridView {
        /**
         * Distance of the last smoothScrollBy call; it stays 0 when the listener does not scroll.
         */
        int scrolled;

        Grid(SettingWallpaperActivity activity) {
            super(activity);
        }

        /**
         * Runs posted work at once, so a scroll the listener posts has happened before scroll()
         * reads it.
         */
        @Override
        public boolean post(Runnable action) {
            action.run();
            return true;
        }

        @Override
        public void smoothScrollBy(int distance, int duration) {
            scrolled = distance;
        }
    }

    /** Selects position in a grid of count items whose first visible is first; returns the scroll. */
    private static int scroll(SettingWallpaperActivity activity, WallpaperSelectionListener listener, int first, int count, int position) {
        // A fresh Grid each call starts scrolled at 0, and installing it as the activity's
        // gridView makes it the one the listener scrolls.
        Grid grid = new Grid(activity);
        activity.gridView = grid;
        // The view handed to the listener is a separate grid that only reports the given first
        // visible position and item count.
        listener.onItemSelected(new GridView(activity) {
            @Override
            public int getFirstVisiblePosition() {
                return first;
            }

            @Override
            public int getCount() {
                return count;
            }
        }, null, position, position);
        return grid.scrolled;
    }

    @Test
    public void selectionScrollsOneRowOnlyInsideTheRowBounds() {
        SettingWallpaperActivity activity = Robolectric.buildActivity(SettingWallpaperActivity.class).get();
        WallpaperSelectionListener listener = new WallpaperSelectionListener(activity);
        // Expected scrolls are one row of 152 px. With 23 items from the top, position 15 scrolls
        // down while 10 and 20 stay put. With 25 items and 17 first visible, position 20 scrolls
        // up by 152.
        assertEquals(0, scroll(activity, listener, 0, 23, 10));
        assertEquals(152, scroll(activity, listener, 0, 23, 15));
        assertEquals(0, scroll(activity, listener, 0, 23, 20));
        assertEquals(0, scroll(activity, listener, 0, 25, 25));
        assertEquals(-152, scroll(activity, listener, 17, 25, 20));
        assertEquals(0, scroll(activity, listener, 0, 25, 15));
        // The result here is not checked; it only sets up the selection of position 2 that
        // follows.
        scroll(activity, listener, 0, 25, 7);
        assertEquals(0, scroll(activity, listener, 0, 25, 2));
    }

    @Test
    public void onlyTimeoutsAndAuthFailuresAreLogged() {
        SettingWallpaperActivity activity = Robolectric.buildActivity(SettingWallpaperActivity.class).get();
        // The listener writes under the LauncherDebug tag.
        WallpaperErrorListener listener = new WallpaperErrorListener(activity);
        ShadowLog.clear();
        // A no-connection error logs nothing. The timeout is then logged first, as 请求超时, and the
        // auth failure second, with its AuthFailureError= prefix.
        listener.onErrorResponse(new NoConnectionError());
        assertTrue(ShadowLog.getLogsForTag("LauncherDebug").isEmpty());
        listener.onErrorResponse(new TimeoutError());
        listener.onErrorResponse(new AuthFailureError("refused"));
        assertEquals("请求超时", ShadowLog.getLogsForTag("LauncherDebug").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("LauncherDebug").get(1).msg.startsWith("AuthFailureError="));
    }
}
