/*
 * Receives the category list for SplashActivity, decrypts it with the activity's mainKey and
 * caches it in preferences under Category. It then decides whether the app may be entered. With
 * verifySign "0" only the app-name check runs; otherwise the signature must match as well. Each
 * refusal sends its own code to messageHandler instead of calling enterApp.
 */
package com.cyrano.tvlauncher;

import java.io.IOException;

class CategoryCallback implements okhttp3.Callback {
    final SplashActivity activity;

    CategoryCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.code() == 200) {
            String content = response.body().string();
            // The category is saved before the checks, so it stays cached even when entry is
            // refused.
            content = com.cyrano.tvlauncher.utils.CryptUtils.decrypt(content, activity.mainKey);
            activity.prefs.edit().putString("Category", content).commit();
            if (activity.verifySign.equals("0")) {
                // appName must equal SignUtils.sign applied to the app_name string resource.
                if (activity.appName.equals(com.cyrano.tvlauncher.utils.SignUtils.sign(activity.getString(R.string.app_name)))) {
                    activity.enterApp();
                } else {
                    activity.messageHandler.sendEmptyMessage(14);
                }
            } else {
                if (activity.appSignature.equals(activity.sign) && activity.appName.equals(com.cyrano.tvlauncher.utils.SignUtils.sign(activity.getString(R.string.app_name)))) {
                    activity.enterApp();
                } else {
                    activity.messageHandler.sendEmptyMessage(13);
                }
            }
        } else {
            // Non-200 statuses and network failures both send 9.
            activity.messageHandler.sendEmptyMessage(9);
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        activity.messageHandler.sendEmptyMessage(9);
    }
}
