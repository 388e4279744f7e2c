/*
 * Click handler that asks the user activity to start a QR login request, whichever view was
 * clicked.
 */
package com.cyrano.tvlauncher;

import android.view.View;

class UserClickListener implements View.OnClickListener {
    final UserActivity activity;

    UserClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.requestQrLogin();
    }
}
