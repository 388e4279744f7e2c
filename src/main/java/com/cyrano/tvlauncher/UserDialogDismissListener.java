/*
 * On click, closes the activity's login dialog and then calls refreshAccount; loginDialog must
 * already be set.
 */
package com.cyrano.tvlauncher;

import android.view.View;

class UserDialogDismissListener implements View.OnClickListener {
    final UserActivity activity;

    UserDialogDismissListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.loginDialog.dismiss();
        this.activity.refreshAccount();
    }
}
