/*
 * Steps the first setting's displayed option through firstOptions when D-pad left or right goes
 * down, wrapping at both ends. While the key is down the matching arrow shows its focused image,
 * and key-up restores the normal one. The label text is the only record of the selection: each
 * press finds the current index by matching that text against the array.
 */
package com.cyrano.tvlauncher;

import android.view.KeyEvent;
import android.view.View;

/**
 * Cycles firstOptions with the D-pad and swaps the arrow images while a key is held.
 */
class ArrowKeyListener implements View.OnKeyListener {
  final SettingPlayActivity activity;

  ArrowKeyListener(SettingPlayActivity activity) {
        this.activity = activity;
    }

  /**
   * Returns false so the event is not consumed and the view's default D-pad handling still runs.
   * Auto-repeated ACTION_DOWN events while a key is held each step one more option.
   */
  @Override public boolean onKey(View view, int code, KeyEvent event){
    String textValue = (String)activity.firstOptionText.getText();
    // Stays 0 when the label matches no entry, so unknown text behaves like the first option. The
    // loop does not break, so a duplicated label resolves to its last index.
    int firstOptionPosition = 0;
    if(event.getAction() == KeyEvent.ACTION_DOWN){
      switch(code){
        case KeyEvent.KEYCODE_DPAD_LEFT://左
          for(int i = 0; i < activity.firstOptions.length; i++){
            if(textValue != null && textValue.equals(activity.firstOptions[i])) firstOptionPosition = i;
          }
          // Wraps backwards, e.g. with three options index 0 goes to index 2. The array must hold
          // at least one option.
          if(firstOptionPosition == 0){
            activity.firstOptionText.setText(activity.firstOptions[activity.firstOptions.length - 1]);
          }else{
            activity.firstOptionText.setText(activity.firstOptions[firstOptionPosition - 1]);
          }
          activity.firstLeftArrow.setImageResource(R.drawable.select_left_arrows_f);//左箭头设置焦点背景
          break;
        case KeyEvent.KEYCODE_DPAD_RIGHT://右
          for(int i = 0; i < activity.firstOptions.length; i++){
            if(textValue != null && textValue.equals(activity.firstOptions[i])) firstOptionPosition = i;
          }
          // Wraps forwards, e.g. with three options index 2 goes to index 0.
          if(firstOptionPosition == activity.firstOptions.length - 1){
            activity.firstOptionText.setText(activity.firstOptions[0]);
          }else{
            activity.firstOptionText.setText(activity.firstOptions[firstOptionPosition + 1]);
          }
          activity.firstRightArrow.setImageResource(R.drawable.select_right_arrows_f);//右箭头设置焦点背景
          break;
      }
    }else if(event.getAction() == KeyEvent.ACTION_UP){
      switch(code){
        case KeyEvent.KEYCODE_DPAD_LEFT://左
          activity.firstLeftArrow.setImageResource(R.drawable.select_left_arrows_n);//左箭头恢复初始背景
          break;
        case KeyEvent.KEYCODE_DPAD_RIGHT://右
          activity.firstRightArrow.setImageResource(R.drawable.select_right_arrows_n);//右箭头恢复初始背景
          break;
      }
    }
    return false;
  }
}
