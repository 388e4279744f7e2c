/*
 * Robolectric tests of UserActivity against the stub server. They cover registration, password and
 * QR login, email binding, password recovery, logout, the history list's delete menu, tab gating
 * by login and trial, handler messages, and input checks made before any request. Tests seed the
 * server's data, and for logged-in cases the prefs, before start(). They then drive the dialogs
 * through open() and fill(). Server replies arrive off the main thread, so the await helpers poll
 * for a toast, a pref or a view state, and idle the main looper where queued messages must run.
 */
package com.cyrano.tvlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrano.tvlauncher.utils.Constant;
import com.cyrano.tvlauncher.utils.CryptUtils;
import com.cyrano.tvlauncher.utils.PrefUtils;
import com.cyrano.tvlauncher.vod.db.Album;

import java.net.URL;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Data;
import server.UserReplies;

@RunWith(RobolectricTestRunner.class)
public class UserTest {
    /**
     * The stub server's store; users added here before start() are the ones its replies know.
     */
    final Data data = StubEnv.server().data;
    UserActivity activity;

    @Before
    public void setUp() {
        StubEnv.config(RuntimeEnvironment.getApplication());
    }

    UserActivity start() {
        // Keeps the activity in the field that every other helper reads.
        return activity = Robolectric.buildActivity(UserActivity.class).setup().get();
    }

    /**
     * Makes the app start logged in: the prefs get the name and a fresh token that the server
     * recognises, so it must run before start().
     */
    Data.User loggedIn(String name) {
        Data.User user = data.addUser(name, "secret1");
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefUtils.FILE, 0).edit().putString("userName", name).putString("ckinfo", data.newToken(user)).commit();
        return user;
    }

    /**
     * Assumes the click shows a dialog, and returns the newest one.
     */
    AlertDialog open(int button) {
        activity.findViewById(button).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types the texts into the dialog's fields, in order, and presses the button. */
    void fill(AlertDialog dialog, int which, String... texts) {
        // Walks only the direct children of the dialog's view.
        ViewGroup column = (ViewGroup) shadowOf(dialog).getView();
        // t counts only EditTexts, so texts fill them in order; more EditTexts than texts throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0, t = 0; i < column.getChildCount(); i++) {
            if (column.getChildAt(i) instanceof EditText) {
                ((EditText) column.getChildAt(i)).setText(texts[t++]);
            }
        }
        // which 0 types without pressing anything, so a test can then press another control such
        // as codeButton.
        if (which != 0) {
            dialog.getButton(which).performClick();
        }
    }

    /** The password that the prefs keep: only its encrypted text decrypts to it. */
    String savedPassword() {
        return CryptUtils.decrypt(activity.prefs.getString("passWord", null), Constant.numberkey);
    }

    void awaitToast(String text) {
        StubEnv.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    void awaitUser(String name) {
        // Polls until the prefs hold the name, then idles the main looper so work queued along
        // with that write runs.
        StubEnv.await(() -> name.equals(activity.prefs.getString("userName", null)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the login, and for its message 1 to be handled (it is sent just after the prefs are written). */
    void awaitLogin(String name) {
        awaitUser(name);
        StubEnv.await(() -> "您已成功登录".equals(activity.statusText.getText().toString()));
    }

    /** What the account line would show, were message 1 handled the moment it is sent (as when the prefs' write is slow). */
    String[] accountLineOnSend() {
        String[] shown = new String[1];
        // Handler's sendMessage and sendEmptyMessage variants all pass through sendMessageAtTime,
        // so overriding it catches message 1 however it is sent.
        activity.handler = new UserActivityHandler(activity) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                if (msg.what == 1) {
                    // Records the user name at send time, before the handler runs the message.
                    shown[0] = activity.userName;
                }
                return super.sendMessageAtTime(msg, uptimeMillis);
            }
        };
        // Filled only later, so the caller must install this before the action that sends message
        // 1.
        return shown;
    }

    @Test
    public void registersFromTheLoginDialogThenLogsOnAndAsksForAnEmail() {
        start();
        // With nobody logged in, start() already shows the login dialog; its neutral button
        // registers the typed name and password.
        fill(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL, "newbie1", "secret1");
        awaitUser("newbie1");
        assertEquals("secret1", savedPassword());
        // A newly registered user has no email, so the binding dialog follows.
        StubEnv.await(() -> activity.emailBindDialog != null && activity.emailBindDialog.isShowing());
    }

    @Test
    public void registerWithConfirmReportsEachReasonThenLogsOn() {
        // Seeded first so the first case hits an existing name.
        data.addUser("taken1", "secret1");
        start();
        // Each row gives name, password, confirmation and the toast expected; the empty name comes
        // last.
        String[][] cases = {{"taken1", "secret1", "secret1", "账号已存在"}, {"ab", "secret1", "secret1", "注册失败 原因:账号长度应为3到16位"},
                {"fresh1", "123", "123", "注册失败 原因:密码至少6位"}, {"fresh1", "secret1", "secret2", "注册失败 原因:两次输入的密码不一致"},
                {"", "secret1", "secret1", "您还没输入账号"}};
        for (String[] c : cases) {
            fill(open(R.id.user_register), DialogInterface.BUTTON_POSITIVE, c[0], c[1], c[2]);
            awaitToast(c[3]);
        }
        // After every rejection the same dialog still registers a valid account and logs on.
        fill(open(R.id.user_register), DialogInterface.BUTTON_POSITIVE, "fresh1", "secret1", "secret1");
        awaitUser("fresh1");
    }

    @Test
    public void logsOnWithNameAndPasswordAndReportsFailures() {
        // With an email already on the account, no binding dialog appears (checked at the end).
        data.addUser("carol1", "secret1").email = "carol@example.com";
        start();
        fill(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE, "carol1", "wrong00");
        awaitToast("账号或密码错误");
        fill(open(R.id.user_login), DialogInterface.BUTTON_POSITIVE, "nobody", "secret1");
        awaitToast("账号不存在");
        String[] shown = accountLineOnSend();
        fill(open(R.id.user_login), DialogInterface.BUTTON_POSITIVE, "carol1", "secret1");
        awaitLogin("carol1");
        assertEquals("carol1", shown[0]);
        assertEquals("carol1", activity.accountView.getText().toString());
        assertEquals("您已成功登录", activity.statusText.getText().toString());
        // The prefs keep the very token the server issued on this login.
        assertEquals(data.users.get("carol1").token, activity.prefs.getString("ckinfo", null));
        assertEquals("secret1", savedPassword());
        assertTrue(activity.emailBindDialog == null);
    }

    @Test
    public void qrLogonLogsOnOnceAPhoneConfirms() throws Exception {
        data.addUser("dave01", "secret1");
        start();
        String[] shown = accountLineOnSend();
        activity.findViewById(R.id.user_qr).performClick();
        // Waits until the QR code is drawn, which means loginUrl is set.
        StubEnv.await(() -> activity.qrImageView.getDrawable() != null);
        // Plays the phone: requesting loginUrl with credentials confirms the login on the server.
        new URL(activity.loginUrl + "&user=dave01&pwd=secret1").openStream().close();
        // Advances the main looper's clock by three seconds so delayed work in that span runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        awaitLogin("dave01");
        assertEquals("dave01", shown[0]);
        assertEquals("secret1", savedPassword());
        assertFalse(activity.qrDialog.isShowing());
    }

    @Test
    public void bindsAnEmailWithTheCodeSentToIt() {
        data.addUser("erin01", "secret1");
        start();
        fill(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE, "erin01", "secret1");
        StubEnv.await(() -> activity.emailBindDialog != null && activity.emailBindDialog.isShowing());
        AlertDialog bind = (AlertDialog) activity.emailBindDialog;
        // Types the email and a wrong code without confirming, then asks for a real code.
        fill(bind, 0, "erin@example.com", "000000x");
        activity.codeButton.performClick();
        awaitToast("验证码已发送");
        // The code button stays disabled after a code is sent.
        assertFalse(activity.codeButton.isEnabled());
        bind.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("失败 原因:验证码错误");
        // Binds again from the button's own dialog, this time with the code the server actually
        // sent.
        fill(open(R.id.user_bind), DialogInterface.BUTTON_POSITIVE, "erin@example.com", UserReplies.code("erin@example.com"));
        awaitToast("邮箱绑定成功");
        assertEquals("erin@example.com", data.users.get("erin01").email);
    }

    @Test
    public void recoversThePasswordByEmailThenLogsOn() {
        data.addUser("fay001", "secret1").email = "fay@example.com";
        start();
        AlertDialog seek = open(R.id.user_seek);
        // Fields are email, new password and code; only the email is needed to request a code.
        fill(seek, 0, "nobody@example.com", "", "");
        activity.codeButton.performClick();
        awaitToast("失败 原因:该邮箱未绑定账号");
        fill(seek, 0, "fay@example.com", "", "");
        activity.codeButton.performClick();
        awaitToast("验证码已发送");
        fill(seek, DialogInterface.BUTTON_POSITIVE, "fay@example.com", "newpass1", UserReplies.code("fay@example.com"));
        awaitUser("fay001");
        // Both the server and the prefs now hold the new password.
        assertEquals("newpass1", data.users.get("fay001").password);
        assertEquals("newpass1", savedPassword());
    }

    @Test
    public void logsOutAndLeavesTheScreen() {
        loggedIn("gus001");
        start();
        // Confirms logout, then idles so the resulting messages run before the prefs are checked.
        open(R.id.user_logout).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.prefs.getString("userName", null));
        assertNull(activity.prefs.getString("ckinfo", null));
        assertEquals("您还没有登录哦~", activity.accountView.getText().toString());
        // Back shows a confirm dialog, and its positive button finishes the screen.
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshesTrialListsAndDeletesAlbumsThenIsLoggedOutWhenKicked() {
        Data.User user = loggedIn("hal001");
        // Trial 1 lets the history tab open; the three type-2 albums are its list.
        user.trial = 1;
        for (String id : new String[]{"a1", "a2", "a3"}) {
            Album album = new Album();
            album.setAlbumId(id);
            album.setAlbumType("MOVIE");
            album.setTypeId(2);
            new com.cyrano.tvlauncher.vod.db.AlbumDao(RuntimeEnvironment.getApplication()).insert(album);
        }
        start();
        StubEnv.await(() -> activity.trialFlag == 1);
        activity.findViewById(R.id.rb_user_history).performClick();
        assertEquals(3, activity.albumGrid.getAdapter().getCount());
        assertEquals("共 3 部影片", activity.countText.getText().toString());
        // Item 0 deletes the long-pressed album: 3 becomes 2. Item 1 then empties the list: 2
        // becomes 0.
        deleteMenu(0);
        assertEquals("共 2 部影片", activity.countText.getText().toString());
        assertEquals(2, activity.albumDao.queryByType(2).size());
        deleteMenu(1);
        assertEquals("共 0 部影片", activity.countText.getText().toString());
        assertEquals(0, activity.albumDao.queryByType(2).size());
        // A new token makes the one in the prefs stale, as if another device logged in, so the
        // next server check logs this screen out.
        data.newToken(user);
        activity.findViewById(R.id.rb_user).performClick();
        awaitToast("账号已在其他设备登录!");
        assertNull(activity.prefs.getString("userName", null));
    }

    @Test
    public void loginOnTheScreenRefreshesTheTrialAndLogoutForgetsIt() {
        data.addUser("joy001", "secret1").trial = 1;
        data.addUser("kim001", "secret1");
        start();
        fill(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE, "joy001", "secret1");
        awaitUser("joy001");
        // The login refreshes the trial state from the server, where joy001 has trial 1.
        StubEnv.await(() -> activity.trialFlag == 1);
        activity.findViewById(R.id.rb_user_history).performClick();
        assertEquals("小伙伴！你还没有观看记录哦！", activity.statusText.getText().toString());

        open(R.id.user_logout).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog login = open(R.id.user_login);
        // The login's refresh of the trial state gets no answer: the logout alone must have forgotten it.
        activity.baseUrl = "http://127.0.0.1:1";
        fill(login, DialogInterface.BUTTON_POSITIVE, "kim001", "secret1");
        awaitUser("kim001");
        activity.findViewById(R.id.rb_user_history).performClick();
        // kim001 has no trial and the refresh is unreachable, so this toast appears only if the
        // logout reset the trial flag.
        assertEquals("帐号已到期请续费!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listTabsNeedALoginAndATrial() {
        start();
        activity.findViewById(R.id.rb_user_collect).performClick();
        // Without a login the collect tab is refused before anything else.
        assertEquals("请先登录账号", ShadowToast.getTextOfLatestToast());
        loggedIn("ivy001");
        // Logged in but with no trial, both tabs start EmpowerActivity.
        for (int tab : new int[]{R.id.rb_user_alert, R.id.rb_user_app}) {
            activity.findViewById(tab).performClick();
            assertEquals(EmpowerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("帐号已到期请续费!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachHandlerMessageShowsTheReasonItsSendersLeave() {
        start();
        // Each field feeds the toast of the message code ending in the same number.
        activity.registerErrorOther = "why4";
        activity.registerError103 = "why11";
        activity.registerError116 = "why13";
        activity.registerError119 = "why14";
        activity.registerError117 = "why15";
        activity.registerError118 = "why18";
        activity.errorMessage = "why8";
        activity.disabledReason = "why9";
        activity.loginReason = "why12";
        activity.responseMessage = "why19";
        activity.resultMsg = "why21";
        for (int code : new int[]{4, 11, 13, 14, 15, 18, 8, 9, 12, 19, 21}) {
            // Each message is run at once and its toast must end with the matching field's text.
            activity.handler.sendEmptyMessage(code);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("why" + code));
        }
    }

    @Test
    public void emailInputsAreCheckedBeforeAnyRequest() {
        start();
        TextView name = new TextView(activity);
        String[][] cases = {{"", "您还没输入邮箱"}, {"a@b.c", "邮箱长度不正确"}, {"abcdefg", "邮箱格式不正确"}};
        // An empty account name is reported before the email is looked at.
        new EmailBindClickListener(activity, name, edit("me@example.com"), "").onClick(null);
        assertEquals("您还没输入账号", ShadowToast.getTextOfLatestToast());
        name.setText("someone");
        // The same three bad emails give the same toast from both the binding and the recovery
        // listeners.
        for (String[] c : cases) {
            new EmailBindClickListener(activity, name, edit(c[0]), "").onClick(null);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            new SeekPassConfirmListener(activity, edit(c[0]), edit("secret1"), edit("1"), "").onClick(null, 0);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // Both listeners report a bad code before sending anything.
        new EmailVerifyBindClickListener(activity, name, edit("me@example.com"), edit(""), "").onClick(null, 0);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        new SeekPassConfirmListener(activity, edit("me@example.com"), edit(""), edit("1"), "").onClick(null, 0);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
    }

    /** Long-presses the first album and picks the item of the delete menu. */
    void deleteMenu(int item) {
        // Long-pressing position 0 opens deleteDialog; the first child of its content view is the
        // menu's ListView.
        activity.albumGrid.getOnItemLongClickListener().onItemLongClick(activity.albumGrid, null, 0, 0);
        ((ListView) ((ViewGroup) activity.deleteDialog.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, item, item);
    }

    EditText edit(String text) {
        EditText edit = new EditText(activity);
        edit.setText(text);
        return edit;
    }
}
