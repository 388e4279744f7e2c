/*
 * Tests the splash screen against the stub server. The config step stores the server URLs and keys
 * encrypted with Constant.numberkey, along with the invite flag and the category JSON, and then
 * the signature check refuses with a toast and opens nothing. Behind that check, enterApp shows
 * the notice and counts down to HomeActivity, and a skip click ends it sooner. A refused app id
 * shows the server's message.
 */
package com.cyrano.tvlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cyrano.tvlauncher.utils.Constant;
import com.cyrano.tvlauncher.utils.CryptUtils;
import com.cyrano.tvlauncher.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * The splash reads the "server" pref, so it must be stored before the activity is built.
     */
    private SplashActivity start(String server) {
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "server", server);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Config prefs are stored encrypted with Constant.numberkey, so they are read back through the
     * same key.
     */
    private static String pref(String name) {
        return CryptUtils.decrypt(PrefUtils.getString(null, name, ""), Constant.numberkey);
    }

    @Test
    public void theStartStoresConfigAndCategoriesThenTheSignatureCheckRefuses() {
        String url = StubEnv.server().url();
        SplashActivity activity = start(url);
        // The start ends with the error 107 toast, and no next screen is started.
        StubEnv.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("失败: error 107", ShadowToast.getTextOfLatestToast());
        assertEquals(url, pref("yryUrl"));
        assertEquals(url, pref("pgUrl"));
        assertEquals(url, pref("HOST"));
        assertEquals(url + "/?app=" + Api.appId, pref("MIAN"));
        assertEquals(StubEnv.server().data.yry, pref("Y"));
        assertEquals(1, PrefUtils.getInt(null, "invs", 0));
        assertEquals("{\"TVPLAY\":\"热播剧\",\"MOVIE\":\"院线电影\",\"TVSHOW\":\"综艺娱乐\",\"COMIC\":\"动漫\",\"TEACH\":\"少儿教育\","
                + "\"DOCUMENTARY\":\"纪录片\",\"MOVIE_4K\":\"4K专区\",\"MOVIE_ZB\":\"直播\"}", activity.prefs.getString("Category", null));
        assertEquals("正在加载类目…", ((TextView) activity.findViewById(R.id.splash_notice)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void behindTheCheckTheNoticeShowsAndTheCountdownOrASkipOpensHome() {
        StubEnv.config(RuntimeEnvironment.getApplication());
        // An unreachable server; the config prefs come from StubEnv.config, and enterApp is called
        // directly to go past the check. adTime at 3 makes the countdown start at 3.
        SplashActivity activity = start("http://127.0.0.1:1");
        activity.adTime = 3;
        activity.enterApp();
        TextView notice = (TextView) activity.findViewById(R.id.splash_notice);
        StubEnv.await(() -> "欢迎使用电视桌面".equals(notice.getText().toString()));
        assertEquals("3", activity.countdownText.getText().toString());
        // One second of looper time takes the countdown from 3 to 2 without leaving the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", activity.countdownText.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.splash_skip).performClick();
        // After a skip, idling lets HomeActivity start and the splash finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void aConfigRefusedByTheServerShowsItsMessage() {
        // Api.appId is static and shared, so it is saved and restored in finally; with id "1" the
        // server refuses with 应用不存在.
        String app = Api.appId;
        Api.appId = "1";
        try {
            start(StubEnv.server().url());
            StubEnv.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("失败:应用不存在", ShadowToast.getTextOfLatestToast());
        } finally {
            Api.appId = app;
        }
    }
}
