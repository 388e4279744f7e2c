/*
 * Positive-button handler for a UserActivity dialog: it calls resetUserState on the activity and
 * then dismisses the dialog.
 */
package com.cyrano.tvlauncher;

import android.content.DialogInterface;

class UserDialogOkListener implements DialogInterface.OnClickListener {
    final UserActivity activity;

    UserDialogOkListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetUserState();
        dialog.dismiss();
    }
}
