/*
 * Key listener that lets the D-pad change a SettingPlayActivity option in place. It finds the
 * current entry by exact string match against firstOptions, the same lookup NextTextClickListener
 * and PrevTextClickListener use, so key and click paths step through values alike. Every path
 * returns false, so the event is never consumed and default key handling still runs after each
 * step.
 */
package com.cyrano.tvlauncher;

import android.view.KeyEvent;
import android.view.View;

/**
 * D-pad left and right cycle firstOptionText through activity.firstOptions with wrap-around. The
 * arrow image switches to the focused version on key down and back to normal on key up.
 */
class SettingPlayKeyListener implements View.OnKeyListener {

    final SettingPlayActivity activity;

    SettingPlayKeyListener(SettingPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The cast needs the text to have been set as a plain String; any other CharSequence type
        // throws ClassCastException.
        String currentText = (String) activity.firstOptionText.getText();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // The last matching entry wins, and with no match the index stays 0. Example:
                    // entries A, B, C with text A give index 0, so the text wraps to C.
                    int prevIndex = 0;
                    for (int i = 0; i < activity.firstOptions.length; i++) {
                        if (currentText != null) {
                            if (currentText.equals(activity.firstOptions[i])) {
                                prevIndex = i;
                            }
                        }
                    }
                    if (prevIndex == 0) {
                        activity.firstOptionText.setText(activity.firstOptions[activity.firstOptions.length - 1]);
                    } else {
                        activity.firstOptionText.setText(activity.firstOptions[prevIndex - 1]);
                    }
                    activity.firstLeftArrow.setImageResource(R.drawable.select_left_arrows_f);
                    return false;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    int nextIndex = 0;
                    for (int i = 0; i < activity.firstOptions.length; i++) {
                        if (currentText != null) {
                            if (currentText.equals(activity.firstOptions[i])) {
                                nextIndex = i;
                            }
                        }
                    }
                    // Example: entries A, B, C with text C give index 2, the last one, so the text
                    // wraps to A.
                    if (nextIndex == activity.firstOptions.length - 1) {
                        activity.firstOptionText.setText(activity.firstOptions[0]);
                    } else {
                        activity.firstOptionText.setText(activity.firstOptions[nextIndex + 1]);
                    }
                    activity.firstRightArrow.setImageResource(R.drawable.select_right_arrows_f);
                    return false;
                default:
                    return false;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    activity.firstLeftArrow.setImageResource(R.drawable.select_left_arrows_n);
                    return false;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    activity.firstRightArrow.setImageResource(R.drawable.select_right_arrows_n);
                    return false;
                default:
                    return false;
            }
        } else {
            // Any other action, such as ACTION_MULTIPLE, passes through untouched.
            return false;
        }
    }

}
