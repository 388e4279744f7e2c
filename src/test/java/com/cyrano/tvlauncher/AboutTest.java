/*
 * Robolectric tests of AboutActivity against the stub server. check() sets the version the stub
 * reports and opens the screen. It waits until the update line leaves its "checking" text and
 * returns what it then says. A server version above the app's 1.0 gives the download link, an
 * equal one gives "up to date", and an unreachable server gives the failure text.
 */
package com.cyrano.tvlauncher;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cyrano.tvlauncher.utils.Constant;
import com.cyrano.tvlauncher.utils.CryptUtils;
import com.cyrano.tvlauncher.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.HomeReplies;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private String check(String serverVersion) {
        // HomeReplies.version is static and shared with other tests, so the first test's last call
        // sets it back to "1.0".
        HomeReplies.version = serverVersion;
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本: 1.0", ((TextView) activity.findViewById(R.id.about_version)).getText().toString());
        TextView update = (TextView) activity.findViewById(R.id.about_update);
        StubEnv.await(() -> !"正在检查更新…".equals(update.getText().toString()));
        return update.getText().toString();
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedWithItsUrl() {
        StubEnv.config(RuntimeEnvironment.getApplication());
        assertEquals("发现新版本: " + StubEnv.server().url() + "/appdownload.php?app=" + Api.appId, check("1.1"));
        assertEquals("已是最新版本", check("1.0"));
    }

    @Test
    public void aFailedCheckIsShown() {
        StubEnv.config(RuntimeEnvironment.getApplication());
        // Points the server base at port 1 on the loopback, where nothing answers, so the check
        // request fails. The value is stored encrypted with numberkey, the way the setting is
        // kept.
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "yryUrl", CryptUtils.encrypt("http://127.0.0.1:1", Constant.numberkey));
        assertEquals("检查更新失败", check("1.0"));
    }
}
