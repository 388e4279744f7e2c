/*
 * Dialog button listener that starts registration by handing the name field, the password field
 * and the built registration URL to userActivity.register.
 */
package com.cyrano.tvlauncher;

import android.content.DialogInterface;
import android.widget.EditText;

class UserRegisterDialogListener implements DialogInterface.OnClickListener {
    final UserActivity userActivity;
    final EditText nameInput;
    final EditText passwordInput;
    final String baseUrl;
    /**
     * The EditText views themselves are kept, not their text, so register receives the fields as
     * they are when the button is clicked.
     */
    UserRegisterDialogListener(UserActivity userActivity, EditText nameInput, EditText passwordInput, String baseUrl) {
        this.userActivity=userActivity;
        this.nameInput=nameInput;
        this.passwordInput=passwordInput;
        this.baseUrl=baseUrl;
    }

   /**
    * whichButton is ignored, so every button this listener is attached to triggers registration.
    */
   public void onClick(DialogInterface dialogInterface, int whichButton) {
    // The endpoint is baseUrl + "/api.php?app=" + Api.appId + "&act=user_reg". A baseUrl ending in
    // "/" gives a double slash.
    userActivity.register(nameInput, passwordInput, (baseUrl + "/api.php?" + "app" + "=" + Api.appId + "&" + "act" + "=user_reg"));
   }
  }
