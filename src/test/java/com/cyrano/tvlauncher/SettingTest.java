/*
 * Exercises the settings screen and the message board against the shared stub server: VIP and
 * points display, redeeming codes, daily check-in, exchanging points, the banner, the invite
 * notice and the signed-out and kicked paths. Each test signs in a fresh server user by writing
 * its name and token into the app's prefs before building the activity. It then waits through
 * StubEnv.await, usually for a toast, since replies arrive on other threads. Server fields changed
 * by a test are user objects or are restored in a finally block, because every test shares one
 * server.
 */
package com.cyrano.tvlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrano.tvlauncher.utils.Constant;
import com.cyrano.tvlauncher.utils.CryptUtils;
import com.cyrano.tvlauncher.utils.PrefUtils;
import com.cyrano.tvlauncher.utils.SignUtils;
import com.cyrano.tvlauncher.utils.TextCodec;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Data;
import server.EmpowerReplies;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Static so user names stay distinct across tests: the stub server is one per JVM and keeps
     * its users.
     */
    private static int count;
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(PrefUtils.FILE, 0);
    /**
     * Seconds since the epoch, the unit user.vip is set and compared in; for example now + 3 *
     * 86400 is three days ahead.
     */
    private final int now = (int) (System.currentTimeMillis() / 1000);

    @Before
    public void setUp() {
        StubEnv.config(RuntimeEnvironment.getApplication());
    }

    /**
     * Creates a new server user and stores its name and a freshly issued token under the pref keys
     * the screens read. commit() writes synchronously, so the activity built next sees them.
     */
    private Data.User signIn() {
        Data.User user = StubEnv.server().data.addUser("setting" + count++, "pw");
        prefs.edit().putString("userName", user.name).putString("ckinfo", StubEnv.server().data.newToken(user)).commit();
        return user;
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Resets the toast record first, so a toast left by an earlier click cannot satisfy the wait.
     */
    private static void clickAndAwait(Activity activity, int id, String toast) {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        StubEnv.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsVipExpiryAndPoints() {
        Data.User user = signIn();
        // The VIP text is expected to be whatever TextCodec.decode gives for this expiry; the
        // points are also cached under "fen".
        user.vip = now + 3 * 86400;
        user.points = 30;
        SettingActActvity activity = start(SettingActActvity.class);
        StubEnv.await(() -> "30".equals(text(activity, R.id.setting_points)));
        assertEquals(TextCodec.decode(user.vip, ""), text(activity, R.id.setting_vip));
        assertEquals("30", prefs.getString("fen", null));
    }

    @Test
    public void redeemsFromEachInputOnlyACodeTheServerHolds() {
        Data.User user = signIn();
        SettingActActvity activity = start(SettingActActvity.class);
        // Each pair is a code field and its submit button; every one of the four is checked to
        // reject an unknown code.
        int[][] inputs = {{R.id.setting_code, R.id.setting_submit}, {R.id.setting_code1, R.id.setting_submit1},
                {R.id.setting_code2, R.id.setting_submit2}, {R.id.setting_code3, R.id.setting_submit3}};
        for (int[] input : inputs) {
            ((EditText) activity.findViewById(input[0])).setText("CODE-1");
            clickAndAwait(activity, input[1], "充值失败,授权码不存在");
        }
        // After a code is added to the stub server's table, the redeem is expected to push the VIP
        // expiry more than six days past now.
        EmpowerReplies.codes.put("SETTING-7", 7);
        ((EditText) activity.findViewById(R.id.setting_code)).setText("SETTING-7");
        clickAndAwait(activity, R.id.setting_submit, "充值成功");
        assertTrue(user.vip > now + 6 * 86400);
        // The same code a second time is refused as already used.
        clickAndAwait(activity, R.id.setting_submit, "充值失败,授权码已使用");
    }

    @Test
    public void checksInOncePerDayAndShowsTheNewPoints() {
        signIn();
        SettingActActvity activity = start(SettingActActvity.class);
        clickAndAwait(activity, R.id.setting_check_in, "打卡成功!系统奖励您5积分,明天记得打卡!");
        StubEnv.await(() -> "5".equals(text(activity, R.id.setting_points)));
        clickAndAwait(activity, R.id.setting_check_in, "你今天已打卡,请明天再来!");
    }

    @Test
    public void exchangesPointsForVipOnlyWhenTheySuffice() {
        Data.User user = signIn();
        SettingActActvity activity = start(SettingActActvity.class);
        // The fourth group's action becoming visible shows the group list has loaded.
        StubEnv.await(() -> activity.groupAction4.getVisibility() == View.VISIBLE);
        assertEquals("天卡会员", text(activity, R.id.group_name1));
        assertEquals("年卡会员", text(activity, R.id.group_name4));
        // A new user cannot afford the day card, so the exchange is refused. With 1000 points it
        // succeeds, and the test expects every point spent and VIP at least one day out.
        clickAndAwait(activity, R.id.group_action1, "积分不足或兑换失败!");
        user.points = 1000;
        clickAndAwait(activity, R.id.group_action1, "恭喜您,兑换成功!");
        assertTrue(user.vip >= now + 86400);
        assertEquals(0, user.points);
    }

    @Test
    public void showsTheBannerAndHidesTheOverlay() {
        // Points the banner pref at an image the stub server serves.
        prefs.edit().putString("logourl", StubEnv.server().url() + "/appdownload.png").commit();
        SettingActActvity activity = start(SettingActActvity.class);
        StubEnv.await(() -> ((ImageView) activity.findViewById(R.id.setting_banner)).getDrawable() != null);
        // Advancing the looper clock two seconds lets the overlay's delayed hide run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.overlayLayout.getVisibility());
    }

    @Test
    public void opensTheMessageBoardWhichShowsTheInviteCodeNoticeAndDownloadImage() {
        Data.User user = signIn();
        SettingActActvity settings = start(SettingActActvity.class);
        // Without the "invs" pref the board is refused with a toast. Setting it to 1 makes the
        // same click start MessageBoardActivity.
        clickAndAwait(settings, R.id.setting_message_board, "此功能暂时无法使用!");
        prefs.edit().putInt("invs", 1).commit();
        settings.findViewById(R.id.setting_message_board).performClick();
        assertEquals(MessageBoardActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        MessageBoardActivity board = start(MessageBoardActivity.class);
        // The expected invite code is the first eight characters of SignUtils.sign on the user
        // name. The board also stores it under "inv".
        String code = SignUtils.sign(user.name).substring(0, 8);
        StubEnv.await(() -> code.equals(text(board, R.id.empower_invi)) && board.bannerImage.getDrawable() != null
                && !text(board, R.id.ivntext).isEmpty());
        assertEquals(code, prefs.getString("inv", null));
        assertEquals(user.name, text(board, R.id.empower_user));
    }

    @Test
    public void theMessageBoardShowsNoInviteWhileTheServersActivityIsOff() {
        signIn();
        // The server's invite field is the string "null" here. The finally block puts back "1" for
        // the other tests on the shared server.
        StubEnv.server().data.invite = "null";
        try {
            MessageBoardActivity board = start(MessageBoardActivity.class);
            // Once the pay state is handled, its request leaves the queue.
            boolean[] payStatePending = new boolean[1];
            // Each poll passes the queue through cancelAll with a filter that notes whether a
            // paystate request is still queued. The wait ends on the first poll that finds none.
            StubEnv.await(() -> {
                payStatePending[0] = false;
                board.requestQueue.cancelAll(request -> payStatePending[0] |= request.getUrl().contains("/paystate.php"));
                return !payStatePending[0];
            });
            assertEquals(0, board.inviteState);
            assertEquals(View.GONE, board.findViewById(R.id.rl_active).getVisibility());
            assertEquals("活动尚未开启", text(board, R.id.empower_invi));
        } finally {
            StubEnv.server().data.invite = "1";
        }
    }

    @Test
    public void theMessageBoardSendsASignedOutUserToTheAccountScreen() {
        // With no user signed in, the board opens UserActivity, finishes and toasts at once, with
        // no wait needed.
        MessageBoardActivity board = start(MessageBoardActivity.class);
        assertEquals(UserActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
        assertTrue(board.isFinishing());
        assertEquals("登录失效,请先登录!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedRedeemRequestShowsTheFailure() {
        signIn();
        // Redirects the encrypted yryUrl to a path the stub server does not serve, so the redeem
        // request fails and the failure toast shows.
        PrefUtils.putString(null, "yryUrl", CryptUtils.encrypt(StubEnv.server().url() + "/gone", Constant.numberkey));
        SettingActActvity activity = start(SettingActActvity.class);
        clickAndAwait(activity, R.id.setting_submit, "糟糕,请求没成功");
    }

    @Test
    public void vipStatesAndCheckInRepliesByAccount() {
        Data.User user = signIn();
        // This expiry value is expected to show as a lifetime VIP, which refuses check-in.
        user.vip = 999999999;
        SettingActActvity lifetime = start(SettingActActvity.class);
        StubEnv.await(() -> "永久会员".equals(text(lifetime, R.id.setting_vip)));
        clickAndAwait(lifetime, R.id.setting_check_in, "你已经是永久会员无法继续操作!");

        // A second new user whose VIP was never set shows as expired.
        signIn();
        SettingActActvity expired = start(SettingActActvity.class);
        StubEnv.await(() -> "已到期".equals(text(expired, R.id.setting_vip)));

        // A token the server never issued makes check-in report an invalid login, open
        // UserActivity and finish.
        prefs.edit().putString("ckinfo", "gone").commit();
        SettingActActvity kicked = start(SettingActActvity.class);
        clickAndAwait(kicked, R.id.setting_check_in, "登录失效,请重新登录!");
        assertEquals(UserActivity.class.getName(), shadowOf(kicked).getNextStartedActivity().getComponent().getClassName());
        assertTrue(kicked.isFinishing());

        // Clearing prefs also drops the config, so config() stores it again before the signed-out
        // screen is built.
        prefs.edit().clear().commit();
        StubEnv.config(RuntimeEnvironment.getApplication());
        SettingActActvity signedOut = start(SettingActActvity.class);
        clickAndAwait(signedOut, R.id.setting_check_in, "请先登录!");
        // The handler is driven directly: message 6 with expiredFlag at "0" is expected to set the
        // VIP line to 未登录.
        signedOut.expiredFlag = "0";
        signedOut.handler.sendEmptyMessage(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未登录", text(signedOut, R.id.setting_vip));
    }
}
