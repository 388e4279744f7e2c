/*
 * Dismisses the dialog that delivered the click, for any button, with no further effect.
 */
package com.cyrano.tvlauncher;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
  final UserActivity activity;

  DismissDialogListener(UserActivity activity){
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int i){
    dialog.dismiss();
  }
}
