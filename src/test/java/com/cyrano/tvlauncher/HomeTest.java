/*
 * Robolectric tests of HomeActivity and the category screen. Each test runs against the stub
 * server that @Before configures. home() starts the activity and waits for the toast its account
 * step always shows. started() waits for the next screen it launches, since many starts follow a
 * server reply. The tests cover registration and login, the category tiles and their VIP gate, the
 * update dialog, the QR code, the wallpaper, failed logins, the other tiles, and the pager, tabs
 * and focus frame.
 */
package com.cyrano.tvlauncher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyrano.tvlauncher.utils.Constant;
import com.cyrano.tvlauncher.utils.CryptUtils;
import com.cyrano.tvlauncher.utils.PrefUtils;
import com.cyrano.tvlauncher.vod.VodDetailsActivity;
import com.cyrano.tvlauncher.vod.VodTypeActivity;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import server.HomeReplies;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void config() {
        StubEnv.config(RuntimeEnvironment.getApplication());
    }

    /** Home as the splash starts it, once its account step has answered (with a toast). */
    private HomeActivity home() {
        // Counted first, so the wait needs a toast from this start rather than one left by an
        // earlier start.
        int toasts = ShadowToast.shownToastCount();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StubEnv.await(() -> ShadowToast.shownToastCount() > toasts);
        return home;
    }

    /** The next screen that home starts, once a reply has made it start one. */
    private static Intent started(HomeActivity home) {
        // Peeking leaves the intent in place for the get below, which removes it, so the next call
        // waits for a new start.
        StubEnv.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void startRegistersTheDeviceAccountThenSignsTheSavedOneIn() {
        // With no saved account, the first start registers one and saves its name, the stub's
        // token for it and the encrypted password.
        HomeActivity home = home();
        String name = home.prefs.getString("userName", null);
        assertEquals(home.registerUserName, name);
        String token = home.prefs.getString("ckinfo", null);
        assertEquals(StubEnv.server().data.users.get(name).token, token);
        // The password is kept encrypted, and the next start signs in with it.
        assertEquals(home.registerPassWord, CryptUtils.decrypt(home.prefs.getString("passWord", null), Constant.numberkey));

        // The second start finds the saved name, so it signs in: the token is replaced and the
        // success toast shows.
        home = home();
        assertEquals(name, home.loginUserName);
        assertFalse(token.equals(home.prefs.getString("ckinfo", null)));
        assertEquals("账号登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(home.loginPassWord, CryptUtils.decrypt(home.prefs.getString("passWord", null), Constant.numberkey));
    }

    @Test
    public void categoryTileOpensItsCategoryWhenTheServerAllows() {
        // The Category setting is a JSON map from type to the server's name. Only MOVIE is given,
        // so tiles[1] takes that name and tiles[0] keeps its resource name.
        PrefUtils.putString(null, "Category", "{\"MOVIE\":\"院线电影\"}");
        HomeActivity home = home();
        View[] tiles = home.firstPage.firstPageViews;
        // A tile is named as the screen it opens: the server's name, else the resource.
        assertEquals("院线电影", ((TextView) ((ViewGroup) tiles[1]).getChildAt(0)).getText().toString());
        assertEquals("电视剧", ((TextView) ((ViewGroup) tiles[0]).getChildAt(0)).getText().toString());
        tiles[0].performClick();
        Intent intent = started(home);
        assertEquals(VodTypeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("TVPLAY", intent.getStringExtra("TYPE"));
        assertEquals("电视剧", intent.getStringExtra("TYPENAME"));
        tiles[1].performClick();
        assertEquals("院线电影", started(home).getStringExtra("TYPENAME"));
        // Neither allowed category brought up the authorization dialog.
        assertFalse(home.authDialog.isShowing());

        // A VIP category: the unpaid user is refused, a user on trial (the test's own call) gets in.
        tiles[6].performClick();
        StubEnv.await(() -> "该分类需开通VIP或试用".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).getNextStartedActivity());
        // Stub user data is shared beyond this test, so trial is reset in finally even if the
        // assertion fails.
        StubEnv.server().data.users.get(home.registerUserName).trial = 1;
        try {
            tiles[6].performClick();
            assertEquals("MOVIE_4K", started(home).getStringExtra("TYPE"));
        } finally {
            StubEnv.server().data.users.get(home.registerUserName).trial = 0;
        }
    }

    @Test
    public void categoryScreenListsTheServersVodsAndOpensOne() {
        // Opens the category screen directly with its two extras; the stub answers MOVIE with
        // three vods.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodTypeActivity.class).putExtra("TYPE", "MOVIE").putExtra("TYPENAME", "电影");
        VodTypeActivity activity = Robolectric.buildActivity(VodTypeActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.vod_type_grid);
        StubEnv.await(() -> grid.getAdapter() != null);
        assertEquals("电影", ((TextView) activity.findViewById(R.id.vod_type_title)).getText().toString());
        assertEquals(3, grid.getAdapter().getCount());
        // Position 1 is the second vod, whose nextlink the stub builds as
        // "/vod.php?type=MOVIE&id=2" on its base.
        grid.performItemClick(null, 1, 1);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(VodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(StubEnv.server().url() + "/vod.php?type=MOVIE&id=2", details.getStringExtra("nextlink"));
    }

    @Test
    public void newerServerVersionIsOfferedAsGiven() {
        // compel "1" should make the update dialog non-cancelable. The statics are reset in
        // finally because other tests expect version "1.0".
        HomeReplies.version = "2.0";
        HomeReplies.notes = "修复若干问题";
        HomeReplies.compel = "1";
        try {
            home();
            StubEnv.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("修复若干问题", shadowOf(dialog).getMessage().toString());
            assertFalse(shadowOf(dialog).isCancelable());
        } finally {
            HomeReplies.version = "1.0";
            HomeReplies.notes = "";
            HomeReplies.compel = "0";
        }
    }

    @Test
    public void homeUrlIsShownAsQrCode() {
        HomeActivity home = home();
        // The QR code encodes remoteUrl, the download page for this app id.
        StubEnv.await(() -> home.qrView.getDrawable() != null);
        assertEquals(StubEnv.server().url() + "/appdownload.php?app=" + Api.appId, home.remoteUrl);
    }

    @Test
    public void savedWallpaperIsTheBackground() throws Exception {
        // Only a file under the name saved in "wallpaper" is needed; the check is that the root's
        // background becomes a BitmapDrawable.
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("w.png", 0)) {
            out.write(new byte[]{1, 2, 3});
        }
        PrefUtils.putString(null, "wallpaper", "w.png");
        HomeActivity home = home();
        assertTrue(home.findViewById(R.id.home_root).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void rejectedLoginOrNoServerClearsOrToasts() {
        // A name unknown to the stub and a wrong password make the login fail: the saved name is
        // removed and the failure toast shows.
        PrefUtils.putString(null, "userName", "nobody");
        PrefUtils.putString(null, "passWord", CryptUtils.encrypt("wrong", Constant.numberkey));
        HomeActivity home = home();
        assertNull(home.prefs.getString("userName", null));
        assertEquals("账号登录失败,请重新登录", ShadowToast.getTextOfLatestToast());

        // Then an unreachable server gives the server-failure toast instead.
        PrefUtils.putString(null, "yryUrl", CryptUtils.encrypt("http://127.0.0.1:1", Constant.numberkey));
        home();
        StubEnv.await(() -> "糟糕,服务器请求没成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void otherTilesOpenTheirScreens() {
        HomeActivity home = home();
        // Listed in tile order, middle page then last page. The final count check fails if a page
        // gains or loses a tile.
        Class<?>[] screens = {TopicActivity.class, TvStationActivity.class, HistoryActivity.class, UserActivity.class, EmpowerActivity.class,
                SettingActActvity.class, SettingPlayActivity.class, SettingWallpaperActivity.class, SettingRemoteActivity.class, AboutActivity.class};
        int i = 0;
        for (View[] page : new View[][]{home.middlePage.middlePageViews, home.lastPage.lastPageViews}) {
            for (View tile : page) {
                tile.performClick();
                assertEquals(screens[i++].getName(), started(home).getComponent().getClassName());
            }
        }
        assertEquals(screens.length, i);
    }

    /**
     * A 1280 by 720 dp screen, so the frame's place can be checked against screenHeight.
     */
    @Test
    @Config(qualifiers = "w1280dp-h720dp")
    public void pagesTabsAndFocusFrameKeepInStep() {
        // Opened with keys: the frame is over the focused tile, 25 by 20 smaller, before any key is pressed.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        HomeActivity home = home();
        View tile = home.getWindow().getDecorView().findFocus();
        assertFrameOver(home, tile);
        assertEquals(tile.getWidth() - 25, home.focusView.getWidth());
        assertEquals(tile.getHeight() - 20, home.focusView.getHeight());
        // The frame lands over a newly focused tile, on screen.
        tile = home.firstPage.firstPageViews[3];
        tile.requestFocus();
        assertTrue(assertFrameOver(home, tile)[1] + tile.getHeight() <= home.screenHeight);

        // Moving the pager to page 2 checks its tab, focuses the last page's first tile and moves
        // the indicator to that tab's x.
        home.pager.setCurrentItem(2);
        assertTrue(((RadioButton) home.tabGroup.getChildAt(2)).isChecked());
        assertTrue(home.lastPage.lastPageViews[0].hasFocus());
        assertEquals(home.tabGroup.getChildAt(2).getX(), home.tabIndicatorX, 0);

        // With tpic 1 there are only two pages and two tabs, and page 1 is then the last page.
        PrefUtils.putInt(null, "tpic", 1);
        home = home();
        assertEquals(2, home.pager.getAdapter().getCount());
        assertEquals(2, home.tabGroup.getChildCount());
        home.pager.setCurrentItem(1);
        assertTrue(home.lastPage.lastPageViews[0].hasFocus());
    }

    /** Checks the frame shows over the tile, and gives the tile's place on screen. */
    private static int[] assertFrameOver(HomeActivity home, View tile) {
        // Idling runs the pending layout and frame move before the positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.focusView.getVisibility());
        int[] at = new int[2], frame = new int[2];
        tile.getLocationOnScreen(at);
        home.focusView.getLocationOnScreen(frame);
        assertArrayEquals(at, frame);
        return at;
    }
}
