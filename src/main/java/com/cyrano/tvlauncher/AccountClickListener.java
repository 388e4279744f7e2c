/*
 * Click handler for a SettingActActvity view that reads the typed user ID and the user name stored
 * in the activity's preferences.
 */
package com.cyrano.tvlauncher;

import android.view.View;

class AccountClickListener implements View.OnClickListener {
    final SettingActActvity activity;

    AccountClickListener(SettingActActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String useid = activity.userIdInput.getText().toString();
        String udis = activity.prefs.getString("userName", null);
    }
}
