/*
 * Click handler that dismisses the activity's current dialog, which must be non-null, then calls
 * refreshAccount.
 */
package com.cyrano.tvlauncher;

import android.view.View;

class UserDismissClickListener implements View.OnClickListener {

    final UserActivity activity;

    UserDismissClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.refreshAccount();
    }
}
