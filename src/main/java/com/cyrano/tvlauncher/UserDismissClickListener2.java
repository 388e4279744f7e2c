/*
 * Performs the same two steps as UserCancelClickListener: it dismisses userActivity.dialog, then
 * calls refreshAccount.
 */
package com.cyrano.tvlauncher;

import android.view.View;

class UserDismissClickListener2 implements View.OnClickListener {
    final UserActivity userActivity;
    UserDismissClickListener2(UserActivity userActivity) {
        this.userActivity=userActivity;
    }
  public void onClick(View v) {
    userActivity.dialog.dismiss();
    userActivity.refreshAccount();
  }
}
