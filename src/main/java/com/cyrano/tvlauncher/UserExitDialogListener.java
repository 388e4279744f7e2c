/*
 * Dialog button handler that first dismisses the dialog and then finishes UserActivity, closing
 * the dialog and the screen together.
 */
package com.cyrano.tvlauncher;

import android.content.DialogInterface;

class UserExitDialogListener implements DialogInterface.OnClickListener {

    final UserActivity activity;

    UserExitDialogListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
