/*
 * Cycles the second playback option with the D-pad, the same way the first option is handled but
 * on secondOptions and its own arrows. On key down, left or right moves the shown text to the
 * previous or next entry and wraps at either end, and the pressed arrow shows its focused image;
 * key up swaps that arrow back to its normal image. All branches return false, so the key event is
 * never reported as consumed.
 */
package com.cyrano.tvlauncher;

import android.view.KeyEvent;
import android.view.View;

class SettingPlaySecondOptionKeyListener implements View.OnKeyListener {
    final SettingPlayActivity activity;

    SettingPlaySecondOptionKeyListener(SettingPlayActivity activity) {
        this.activity = activity;
    }

    // 按下左右方向键时循环切换选项，抬起时恢复箭头图标
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // If the shown text matches no entry, index stays 0: left then jumps to the last option
        // and right to the second.
        String text = (String)this.activity.secondOptionText.getText();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int index;
            switch(keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    index = 0;

                    // No break, so a repeated option resolves to its last position in the array.
                    for(int i = 0; i < this.activity.secondOptions.length; ++i) {
                        if (text != null && text.equals(this.activity.secondOptions[i])) {
                            index = i;
                        }
                    }

                    // secondOptions needs at least one entry, or indexing at length minus one
                    // throws. Example: with X, Y, Z, left from X shows Z and left from Z shows Y.
                    if (index == 0) {
                        this.activity.secondOptionText.setText(this.activity.secondOptions[this.activity.secondOptions.length - 1]);
                    } else {
                        this.activity.secondOptionText.setText(this.activity.secondOptions[index - 1]);
                    }

                    this.activity.secondLeftArrow.setImageResource(R.drawable.select_left_arrows_f);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    index = 0;

                    for(int i = 0; i < this.activity.secondOptions.length; ++i) {
                        if (text != null && text.equals(this.activity.secondOptions[i])) {
                            index = i;
                        }
                    }

                    // Example: with X, Y, Z, right from Z wraps to X and right from Y shows Z.
                    if (index != this.activity.secondOptions.length - 1) {
                        this.activity.secondOptionText.setText(this.activity.secondOptions[index + 1]);
                    } else {
                        this.activity.secondOptionText.setText(this.activity.secondOptions[0]);
                    }

                    this.activity.secondRightArrow.setImageResource(R.drawable.select_right_arrows_f);
                    break;
                default:
                    return false;
            }

            // False is returned even after the option changes, so the event still passes on to
            // other handlers.
            return false;
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            switch(keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    this.activity.secondLeftArrow.setImageResource(R.drawable.select_left_arrows_n);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    this.activity.secondRightArrow.setImageResource(R.drawable.select_right_arrows_n);
                    break;
                default:
                    return false;
            }

            return false;
        } else {
            return false;
        }
    }
}
