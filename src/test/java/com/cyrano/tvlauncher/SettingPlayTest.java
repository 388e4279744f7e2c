/*
 * Robolectric tests of SettingPlayActivity's two option rows. The decode row cycles 硬解码, 软解码, 智能解码
 * and the player row alternates 系统播放器 and 内置播放器. Right moves forward, left moves back, and both
 * wrap. The choices are saved as "decodetype" and "playerplus" when the screen closes and shown
 * again on reopening. key() hands a key straight to one view, whatever has focus; press() sends it
 * through the window as a remote would, so focus decides which row gets it.
 */
package com.cyrano.tvlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.widget.TextView;

import com.cyrano.tvlauncher.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;

@RunWith(RobolectricTestRunner.class)
public class SettingPlayTest {

    private static void key(View view, int action, int code) {
        view.dispatchKeyEvent(new KeyEvent(action, code));
    }

    /** A key pressed and released on the remote: into the window's input pipeline, as a TV delivers it. */
    private static void press(SettingPlayActivity activity, int code) {
        ViewRootImpl window = activity.getWindow().getDecorView().getViewRootImpl();
        window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        window.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        // Idling runs whatever the key handling posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int color(TextView view) {
        // The current state drawable of the row's background, whose color tells the focused row
        // from the other.
        return ((ColorDrawable) view.getBackground().getCurrent()).getColor();
    }

    @Test
    public void remoteKeysCycleTheFocusedRowAndMoveBetweenRows() {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        // Outside touch mode, with window focus, the first row starts focused and colored
        // differently from the second.
        SettingPlayActivity activity = Robolectric.buildActivity(SettingPlayActivity.class).setup().windowFocusChanged(true).get();
        assertTrue(activity.firstOptionText.isFocused());
        assertNotEquals(color(activity.firstOptionText), color(activity.secondOptionText));
        // From 硬解码, three right presses give 软解码, 智能解码 and then wrap back to 硬解码.
        for (String value : new String[]{"软解码", "智能解码", "硬解码"}) {
            press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
            assertEquals(value, activity.firstOptionText.getText());
        }
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        // Down moves focus to the player row. Its two values alternate from 系统播放器, so the third
        // press returns to 内置播放器.
        for (String value : new String[]{"内置播放器", "系统播放器", "内置播放器"}) {
            press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
            assertEquals(value, activity.secondOptionText.getText());
        }
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(activity.firstOptionText.isFocused());
    }

    @Test
    public void clickAndDpadChangeRowsAndTheChoiceIsStoredAndShownOnReturn() {
        ActivityController<SettingPlayActivity> controller = Robolectric.buildActivity(SettingPlayActivity.class).setup();
        SettingPlayActivity activity = controller.get();
        assertEquals("硬解码", activity.firstOptionText.getText());
        // The right arrow shows its focused image while the key is down and its normal image once
        // it is released.
        key(activity.firstOptionText, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.drawable.select_right_arrows_f, shadowOf(activity.firstRightArrow.getDrawable()).getCreatedFromResId());
        key(activity.firstOptionText, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.drawable.select_right_arrows_n, shadowOf(activity.firstRightArrow.getDrawable()).getCreatedFromResId());
        activity.secondRightArrow.performClick();
        // Closing the screen stores the choices; 1 stands for 软解码 and for 内置播放器, as the reopened
        // screen shows.
        controller.pause().stop().destroy();

        assertEquals(1, activity.prefs.getInt("decodetype", -1));
        assertEquals(1, activity.prefs.getInt("playerplus", -1));
        SettingPlayActivity again = Robolectric.buildActivity(SettingPlayActivity.class).setup().get();
        assertEquals("软解码", again.firstOptionText.getText());
        assertEquals("内置播放器", again.secondOptionText.getText());
    }

    @Test
    public void valuesWrapAroundAndUnmatchedTextOrStoredChoiceCountsAsTheFirst() {
        // 7 matches no decode value, so the row shows the first, 硬解码.
        PrefUtils.putInt(RuntimeEnvironment.getApplication(), "decodetype", 7);
        SettingPlayActivity activity = Robolectric.buildActivity(SettingPlayActivity.class).setup().get();
        assertEquals("硬解码", activity.firstOptionText.getText());
        // Left from 硬解码 wraps to the last value, 智能解码.
        activity.firstLeftArrow.performClick();
        assertEquals("智能解码", activity.firstOptionText.getText());
        activity.firstRightArrow.performClick();
        assertEquals("硬解码", activity.firstOptionText.getText());
        key(activity.secondOptionText, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("内置播放器", activity.secondOptionText.getText());
        key(activity.secondOptionText, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("系统播放器", activity.secondOptionText.getText());

        // Text that matches no value counts as the first. Right from "x" gives 软解码 and left gives
        // 智能解码, as from 硬解码. In the player row, left from "x" gives 内置播放器, as from 系统播放器.
        activity.firstOptionText.setText("x");
        activity.firstRightArrow.performClick();
        assertEquals("软解码", activity.firstOptionText.getText());
        activity.firstOptionText.setText("x");
        key(activity.firstOptionText, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("智能解码", activity.firstOptionText.getText());
        activity.secondOptionText.setText("x");
        activity.secondLeftArrow.performClick();
        assertEquals("内置播放器", activity.secondOptionText.getText());
    }
}
