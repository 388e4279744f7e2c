/*
 * Robolectric tests of EmpowerActivity against the stub server: activation codes, the QR code and
 * its bind poll, and what bound, paid, logged-out and unreachable accounts show. login() adds a
 * stub user and saves its name and a fresh token as the session. open() starts the screen and
 * waits for the account line. The poll is handler message 13, so its presence on the handler shows
 * whether polling goes on.
 */
package com.cyrano.tvlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.cyrano.tvlauncher.utils.Constant;
import com.cyrano.tvlauncher.utils.CryptUtils;
import com.cyrano.tvlauncher.utils.PrefUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Data;
import server.EmpowerReplies;

@RunWith(RobolectricTestRunner.class)
public class EmpowerTest {

    private Data.User login(String name) {
        Application app = RuntimeEnvironment.getApplication();
        StubEnv.config(app);
        Data.User user = StubEnv.server().data.addUser(name, "pw");
        PrefUtils.putString(app, "userName", name);
        // The saved ckinfo is the stub's current token for this user; issuing another one later
        // makes this one stale.
        PrefUtils.putString(app, "ckinfo", StubEnv.server().data.newToken(user));
        return user;
    }

    private EmpowerActivity open() {
        EmpowerActivity activity = Robolectric.buildActivity(EmpowerActivity.class).setup().get();
        // A non-empty account line means the account-info reply, or its failure text, has been
        // shown.
        StubEnv.await(() -> activity.infoText.length() > 0);
        return activity;
    }

    private void awaitToast(String text) {
        StubEnv.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCodeTheServerHoldsActivatesTheAccountOnce() {
        Data.User user = login("empower_code");
        EmpowerActivity activity = open();
        assertEquals("帐号: empower_code 到期: 未开通", activity.infoText.getText().toString());
        // The stub maps code to the days it grants. The check of vip against now plus 29 × 86400
        // seconds (2,505,600) expects about 30 days, with a day's slack.
        EmpowerReplies.codes.put("CODE30", 30);
        activity.codeInput.setText("CODE30");
        activity.findViewById(R.id.empower_activate).performClick();
        awaitToast("激活成功");
        assertEquals("0", activity.empowerState);
        assertTrue(user.vip > System.currentTimeMillis() / 1000 + 29 * 86400);
        StubEnv.await(() -> !activity.infoText.getText().toString().endsWith("未开通"));
        assertEquals("开通成功", activity.stateText.getText().toString());

        // A code works once: using it again, or using an unknown code, each gives its own toast.
        activity.activate("CODE30");
        awaitToast("激活码已被使用");
        activity.activate("NOSUCHCODE");
        awaitToast("激活码不存在");
    }

    @Test
    public void theQrCodeWaitsForTheBindingAndThePollEndsOncePaid() {
        Data.User user = login("empower_qr");
        EmpowerActivity activity = open();
        StubEnv.await(() -> activity.qrImage.getVisibility() == View.VISIBLE);
        assertEquals("NO", activity.bindState);
        // A fresh, unpaid, unbound account gets the QR code, bindState "NO" and a pending poll.
        assertTrue(activity.handler.hasMessages(13));

        // Four seconds of looper time run the pending poll. The user is still unpaid, so another
        // poll is queued and the state stays "NO".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        StubEnv.await(() -> activity.handler.hasMessages(13));
        assertEquals("NO", activity.bindState);

        // With vip a day ahead, the next poll sees the account paid. It toasts success, sets
        // "YES", hides the QR code and queues no further poll.
        user.vip = (int) (System.currentTimeMillis() / 1000) + 86400;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        awaitToast("开通成功");
        assertEquals("YES", activity.bindState);
        assertEquals(View.GONE, activity.qrImage.getVisibility());
        assertFalse(activity.handler.hasMessages(13));
    }

    @Test
    public void boundPaidAndLoggedOutAccountsShowNoQrCode() {
        // Names in EmpowerReplies.bound are the ones the stub reports as bound.
        EmpowerReplies.bound.add(login("empower_bound").name);
        EmpowerActivity bound = open();
        StubEnv.await(() -> "帐号已绑定".equals(bound.stateText.getText().toString()));

        // A paid account shows its state with no QR code and no poll.
        login("empower_vip").vip = (int) (System.currentTimeMillis() / 1000) + 86400;
        EmpowerActivity activity = open();
        StubEnv.await(() -> "帐号已开通".equals(activity.stateText.getText().toString()));
        assertEquals(View.GONE, activity.qrImage.getVisibility());
        assertFalse(activity.handler.hasMessages(13));

        login("empower_out");
        // "expired" is not the user's token, so the stub treats the session as signed in
        // elsewhere. The account line says so, the QR request fails, and activating asks for a new
        // login.
        PrefUtils.putString(activity, "ckinfo", "expired");
        EmpowerActivity loggedOut = open();
        assertEquals("账号已在其他设备登录", loggedOut.infoText.getText().toString());
        awaitToast("二维码获取失败");
        assertEquals("帐号未绑定", loggedOut.stateText.getText().toString());
        loggedOut.activate("CODE");
        awaitToast("登录失效,请重新登录");

        Data.User expiring = login("empower_expiring");
        EmpowerActivity polling = open();
        StubEnv.await(() -> polling.handler.hasMessages(13));
        // Issuing a new token while the poll waits makes the saved one stale. The next poll fails
        // with "开通失败" and is not rescheduled.
        StubEnv.server().data.newToken(expiring);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        awaitToast("开通失败");
        assertFalse(polling.handler.hasMessages(13));
    }

    @Test
    public void aFailedRequestIsReported() {
        login("empower_net");
        // With an unreachable server, both the opening request and activate report the failure.
        // reset() clears the first toast, so the second wait needs a new one.
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "yryUrl", CryptUtils.encrypt("http://127.0.0.1:1", Constant.numberkey));
        EmpowerActivity activity = Robolectric.buildActivity(EmpowerActivity.class).setup().get();
        awaitToast("糟糕,请求没成功!");
        ShadowToast.reset();
        activity.activate("CODE");
        awaitToast("糟糕,请求没成功!");
    }
}
