package com.cyrano.tvlauncher;

import android.content.DialogInterface;

class LogoutClickListener implements DialogInterface.OnClickListener {
  final UserActivity activity;

  LogoutClickListener(UserActivity activity){
    this.activity = activity;
  }

  /**
   * Clears the saved account fields with a synchronous commit and forgets the trial state, then
   * resets the labels and closes the dialog.
   */
  @Override public void onClick(DialogInterface dialogInterface, int which){
    activity.prefs.edit().putString("userName", null).putString("passWord", null).putString("vip", null).putString("ckinfo", null).commit();
    activity.trialFlag = 0;
    activity.accountView.setText("您还没有登录哦~");
    activity.statusText.setText(R.string.no_login);
    dialogInterface.dismiss();
  }
}
