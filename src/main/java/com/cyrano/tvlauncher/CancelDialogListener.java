/*
 * Closes the dialog whose button was pressed, whichever button it was, and takes no other action.
 */
package com.cyrano.tvlauncher;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

  final UserActivity activity;

  CancelDialogListener(UserActivity activity){
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialogInterface, int i){
    dialogInterface.dismiss();
  }
}
