package com.cyrano.tvlauncher;

import android.view.KeyEvent;
import android.view.View;

class UserDialogKeyListener implements View.OnKeyListener {
    final UserActivity activity;

    UserDialogKeyListener(UserActivity userActivity) {
        this.activity = userActivity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Key-up events pass through. On key-down, Back dismisses the delete
        // dialog, and false still lets the event propagate.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.activity.deleteDialog.dismiss();
        }
        return false;
    }
}
