package com.cyrano.tvlauncher;

import android.view.View;

class UserClickListener implements View.OnClickListener {
    final UserActivity 销毁;

    UserClickListener(UserActivity activity) {
        this.销毁 = activity;
    }

    @Override
    public void onClick(View view) {
        this.销毁.requestLoginInfo();
    }
}
