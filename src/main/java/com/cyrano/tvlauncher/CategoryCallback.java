package com.cyrano.tvlauncher;

import java.io.IOException;

class CategoryCallback implements b.f {
    final SplashActivity activity;

    CategoryCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.e_2 call, b.z response) throws IOException {
        if (response.p() == 200) {
            String content = response.n().s();
            content = com.cyrano.tvlauncher.utils.CryptUtils.decrypt(content, activity.decryptKey);
            activity.sharedPreferences.edit().putString("Category", content).commit();
            if (activity.checkFlag.equals("0")) {
                if (activity.appSign.equals(com.cyrano.tvlauncher.utils.SignUtils.sign(activity.getString(R.string.app_name)))) {
                    activity.enterApp();
                } else {
                    activity.handler.sendEmptyMessage(14);
                }
            } else {
                if (activity.localSign.equals(activity.remoteSign) && activity.appSign.equals(com.cyrano.tvlauncher.utils.SignUtils.sign(activity.getString(R.string.app_name)))) {
                    activity.enterApp();
                } else {
                    activity.handler.sendEmptyMessage(13);
                }
            }
        } else {
            activity.handler.sendEmptyMessage(9);
        }
    }

    @Override
    public void a(b.e_2 call, IOException e) {
        activity.handler.sendEmptyMessage(9);
    }
}
