/*
 * Tests the topic screen against the stub server. A trial user selects and opens a topic, whose
 * details screen records it in history and can collect and follow it. An unpaid user is sent to
 * activation and a signed-out one to the account screen. A missing list, a kicked token and a
 * failed play check each end in their own toast. open() signs in a server user with the given
 * trial value, or none, and waits for the grid. play() clicks an item and returns the started
 * intent.
 */
package com.cyrano.tvlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.cyrano.tvlauncher.utils.Constant;
import com.cyrano.tvlauncher.utils.CryptUtils;
import com.cyrano.tvlauncher.utils.PrefUtils;
import com.cyrano.tvlauncher.vod.VodDetailsActivity;
import com.cyrano.tvlauncher.vod.db.Album;
import com.cyrano.tvlauncher.vod.db.AlbumDao;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Data;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    /**
     * Each call stores the config again and clears userName first, so a user from an earlier call
     * is not carried over when name is null.
     */
    private TopicActivity open(String name, int trial) {
        Application app = RuntimeEnvironment.getApplication();
        StubEnv.config(app);
        PrefUtils.putString(app, "userName", null);
        if (name != null) {
            Data.User user = StubEnv.server().data.addUser(name, "pw");
            // Trial 1 lets the play check pass; 0 is the unpaid case sent to activation.
            user.trial = trial;
            PrefUtils.putString(app, "userName", name);
            PrefUtils.putString(app, "ckinfo", StubEnv.server().data.newToken(user));
        }
        TopicActivity activity = Robolectric.buildActivity(TopicActivity.class).setup().get();
        // The adapter appearing means the topic list has loaded.
        StubEnv.await(() -> activity.topicGrid.getAdapter() != null);
        return activity;
    }

    private Intent play(TopicActivity activity, int position) {
        activity.topicGrid.performItemClick(null, position, position);
        // Peeking waits without consuming the intent; the get then consumes it, so a later play()
        // sees only its own.
        StubEnv.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aTrialUserOpensATopicWhoseDetailsAreRecordedAndKept() {
        TopicActivity activity = open("topic_trial", 1);
        assertEquals(4, activity.topicGrid.getCount());
        // Calls the selection listener directly; the title follows the selected topic at once.
        activity.topicGrid.getOnItemSelectedListener().onItemSelected(activity.topicGrid, null, 1, 1);
        assertEquals("科幻经典", activity.titleText.getText().toString());
        // The first topic's picture may show first: the selected one's must end up there.
        StubEnv.await(() -> activity.backgroundImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) activity.backgroundImage.getDrawable()).getBitmap().getPixel(10, 10) == 0xFF507080);

        // Playing a topic starts the details screen with TOPIC as its type and 专题 as its state.
        Intent intent = play(activity, 1);
        assertEquals(VodDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("TOPIC", intent.getStringExtra("vodtype"));
        assertEquals("专题", intent.getStringExtra("vodstate"));
        VodDetailsActivity details = Robolectric.buildActivity(VodDetailsActivity.class, intent).setup().get();
        AlbumDao albums = new AlbumDao(details);
        // Type 2 is the history list; the wait lasts until the details screen has written it.
        StubEnv.await(() -> !albums.queryByType(2).isEmpty());
        assertEquals("科幻经典", ((TextView) details.findViewById(R.id.vod_title)).getText().toString());
        List<Album> history = albums.queryByType(2);
        assertEquals(1, history.size());
        // The history entry keeps the nextlink the topic screen passed.
        assertEquals(intent.getStringExtra("nextlink"), history.get(0).getNextLink());
        assertEquals("科幻经典", history.get(0).getAlbumTitle());

        // Collect and follow add entries of types 1 and 0 carrying the intent's type and state,
        // while history still holds a single entry.
        details.findViewById(R.id.vod_collect).performClick();
        details.findViewById(R.id.vod_follow).performClick();
        assertEquals("TOPIC", albums.queryByType(1).get(0).getAlbumType());
        assertEquals("专题", albums.queryByType(0).get(0).getAlbumState());
        assertEquals(1, albums.queryByType(2).size());
    }

    @Test
    public void anUnpaidUserIsSentToActivationNoUserToTheAccountAndAMissingListIsToldOf() {
        Intent intent = play(open("topic_unpaid", 0), 0);
        assertEquals(EmpowerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("账号已到期请续费!", ShadowToast.getTextOfLatestToast());

        // With no user, the play opens UserActivity and asks for a login.
        intent = play(open(null, 0), 0);
        assertEquals(UserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("请先登录账号", ShadowToast.getTextOfLatestToast());

        // Points pgUrl at a list the stub server does not have, so a new topic screen toasts that
        // nothing was found.
        PrefUtils.putString(null, "pgUrl", CryptUtils.encrypt(StubEnv.server().url() + "/none", Constant.numberkey));
        Robolectric.buildActivity(TopicActivity.class).setup();
        StubEnv.await(() -> "亲，没有搜索到相关内容！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thePlayCheckLogsOutAKickedAccountAndReportsAFailedRequest() {
        TopicActivity activity = open("topic_codes", 1);
        // Issuing a newer token for the same user makes the stored one stale. The play check then
        // logs out, clearing both userName and ckinfo.
        StubEnv.server().data.newToken(StubEnv.server().data.users.get("topic_codes"));
        activity.topicGrid.performItemClick(null, 0, 0);
        StubEnv.await(() -> "账号已在其他设备登录!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(activity.prefs.getString("userName", null));
        assertNull(activity.prefs.getString("ckinfo", null));

        activity.prefs.edit().putString("userName", "topic_codes").commit();
        // An unreachable yryUrl makes the play check's request fail, so only the failure toast
        // appears and no screen starts.
        PrefUtils.putString(null, "yryUrl", CryptUtils.encrypt("http://127.0.0.1:1", Constant.numberkey));
        activity.topicGrid.performItemClick(null, 0, 0);
        StubEnv.await(() -> "糟糕,请求没成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
