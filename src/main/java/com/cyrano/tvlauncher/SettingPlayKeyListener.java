package com.cyrano.tvlauncher;

import android.view.KeyEvent;
import android.view.View;

/**
 * D-pad left and right cycle keyValueView through activity.keyValues with wrap-around. The arrow
 * image switches to the focused version on key down and back to normal on key up.
 */
class SettingPlayKeyListener implements View.OnKeyListener {

    final SettingPlayActivity activity;

    SettingPlayKeyListener(SettingPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Precondition: the view's text was set as a String. Any other CharSequence makes this
        // cast throw.
        String setting_key_value = (String) activity.keyValueView.getText();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Text that matches no entry, or null text, leaves the index at 0. Left then
                    // jumps to the last value and right to the second. With duplicate entries the
                    // last match wins.
                    int prevIndex = 0;
                    for (int i = 0; i < activity.keyValues.length; i++) {
                        if (setting_key_value != null) {
                            if (setting_key_value.equals(activity.keyValues[i])) {
                                prevIndex = i;
                            }
                        }
                    }
                    if (prevIndex == 0) {
                        activity.keyValueView.setText(activity.keyValues[activity.keyValues.length - 1]);
                    } else {
                        activity.keyValueView.setText(activity.keyValues[prevIndex - 1]);
                    }
                    activity.leftArrow.setImageResource(R.drawable.select_left_arrows_f);
                    // Every branch returns false, so the event is never consumed here and still
                    // reaches default handling.
                    return false;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    int nextIndex = 0;
                    for (int i = 0; i < activity.keyValues.length; i++) {
                        if (setting_key_value != null) {
                            if (setting_key_value.equals(activity.keyValues[i])) {
                                nextIndex = i;
                            }
                        }
                    }
                    if (nextIndex == activity.keyValues.length - 1) {
                        activity.keyValueView.setText(activity.keyValues[0]);
                    } else {
                        activity.keyValueView.setText(activity.keyValues[nextIndex + 1]);
                    }
                    activity.rightArrow.setImageResource(R.drawable.select_right_arrows_f);
                    return false;
                default:
                    return false;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    activity.leftArrow.setImageResource(R.drawable.select_left_arrows_n);
                    return false;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    activity.rightArrow.setImageResource(R.drawable.select_right_arrows_n);
                    return false;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

}
