package com.cyrano.tvlauncher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingPlayTest {

    private static void key(View view, int action, int code) {
        view.dispatchKeyEvent(new KeyEvent(action, code));
    }

    private static int image(ImageView arrow) {
        return shadowOf(arrow.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void clickAndDpadChangeRowsAndTheChoiceIsStoredAndShownOnReturn() {
        ActivityController<SettingPlayActivity> controller = Robolectric.buildActivity(SettingPlayActivity.class).setup();
        SettingPlayActivity activity = controller.get();
        assertEquals("硬解码", activity.keyValueView.getText());
        key(activity.keyValueView, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.drawable.select_right_arrows_f, image(activity.rightArrow));
        key(activity.keyValueView, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.drawable.select_right_arrows_n, image(activity.rightArrow));
        key(activity.secondOptionText, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        activity.firstRightArrow.performClick();
        activity.findViewById(R.id.play_buffering_right).performClick();
        controller.pause().stop().destroy();

        assertEquals(1, activity.prefs.getInt("decodetype", -1));
        assertEquals(1, activity.prefs.getInt("playerplus", -1));
        assertEquals(2, activity.prefs.getInt("Playersorting", -1));
        assertEquals(1, activity.prefs.getInt("buffering", -1));
        SettingPlayActivity again = Robolectric.buildActivity(SettingPlayActivity.class).setup().get();
        assertEquals("软解码", again.keyValueView.getText());
        assertEquals("内置播放器", again.firstOptionText.getText());
        assertEquals("清晰度优先", again.secondOptionText.getText());
        assertEquals("2 MB", again.secondValueView.getText());
    }

    @Test
    public void valuesWrapAroundAndUnmatchedTextCountsAsTheFirst() {
        SettingPlayActivity activity = Robolectric.buildActivity(SettingPlayActivity.class).setup().get();
        activity.secondValueView.setText("10 MB");
        activity.findViewById(R.id.play_buffering_right).performClick();
        assertEquals("1 MB", activity.secondValueView.getText());
        activity.findViewById(R.id.play_buffering_left).performClick();
        assertEquals("10 MB", activity.secondValueView.getText());
        activity.firstOptionText.setText("内置播放器");
        key(activity.firstOptionText, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("系统播放器", activity.firstOptionText.getText());

        activity.keyValueView.setText("x");
        activity.rightArrow.performClick();
        assertEquals("软解码", activity.keyValueView.getText());
        activity.keyValueView.setText("x");
        activity.leftArrow.performClick();
        assertEquals("智能解码", activity.keyValueView.getText());
        activity.secondOptionText.setText("x");
        activity.secondRightArrow.performClick();
        assertEquals("速度优先", activity.secondOptionText.getText());
    }

    @Test
    public void aStoredChoiceOutsideTheValuesShowsTheFirst() {
        SettingPlayActivity first = Robolectric.buildActivity(SettingPlayActivity.class).setup().get();
        first.prefs.edit().putInt("decodetype", 7).commit();
        SettingPlayActivity activity = Robolectric.buildActivity(SettingPlayActivity.class).setup().get();
        assertEquals("硬解码", activity.keyValueView.getText());
    }
}
