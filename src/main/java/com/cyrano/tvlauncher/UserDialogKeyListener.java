package com.cyrano.tvlauncher;

import android.view.KeyEvent;
import android.view.View;

class UserDialogKeyListener implements View.OnKeyListener {
    final UserActivity activity;

    UserDialogKeyListener(UserActivity userActivity) {
        this.activity = userActivity;
    }

    @Override
    public boolean onKey(View view, int key, KeyEvent event) {
        // Key-up events (action 1) pass through. On key-down, Back (code 4) dismisses the delete
        // dialog, and false still lets the event propagate.
        if (event.getAction() == 1) {
            return false;
        }
        if (key == 4) {
            this.activity.deleteDialog.dismiss();
        }
        return false;
    }
}
