package com.cyrano.tvlauncher;

import android.view.View;

class UserDialogDismissListener implements View.OnClickListener {
    final UserActivity 销毁;

    UserDialogDismissListener(UserActivity activity) {
        this.销毁 = activity;
    }

    @Override
    public void onClick(View view) {
        this.销毁.loginDialog.dismiss();
        this.销毁.refreshAccount();
    }
}
