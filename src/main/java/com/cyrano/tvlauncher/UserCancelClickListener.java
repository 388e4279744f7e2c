/*
 * Click listener that dismisses the activity's shared dialog and then calls refreshAccount, in
 * that order.
 */
package com.cyrano.tvlauncher;

import android.view.View;

class UserCancelClickListener implements View.OnClickListener {
    final UserActivity userActivity;
    UserCancelClickListener(UserActivity userActivity) {
        this.userActivity=userActivity;
    }

    public void onClick(View v) {
        userActivity.dialog.dismiss();
        userActivity.refreshAccount();
    }
  }
