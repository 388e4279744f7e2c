/*
 * Dialog button handler that only dismisses the dialog it was clicked on, whichever button fired
 * it.
 */
package com.cyrano.tvlauncher;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final UserActivity activity;

    DialogDismissListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
