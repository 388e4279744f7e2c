/*
 * Reads HomeActivity's version-check reply. From the msg JSON it takes the latest version, notes,
 * download URL and compel flag, and stores the last three on the activity. When code is "200" and
 * the installed version name, read as a double, is below app_bb, handler message 4 is sent. A
 * network failure sends 1.
 */
package com.cyrano.tvlauncher;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback implements okhttp3.Callback {
    final HomeActivity activity;

    VersionCheckCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String content = response.body().string();
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(content);

            String code = jsonObject.optString("code");
            JSONObject data = new JSONObject(jsonObject.optString("msg"));
            // optDouble gives NaN when app_bb is missing or not numeric, and any comparison with
            // NaN is false, so no update message follows.
            Double latestVersion = data.optDouble("app_bb");
            // These activity fields are set on every parsed reply, even when no update is offered.
            activity.updateNotes = data.optString("app_nshow");
            activity.updateUrl = data.optString("app_nurl");
            activity.forceUpdate = data.optInt("compel");
            // The version name is compared as a decimal; for example, a current 1.5 against an
            // app_bb of 1.6 sends message 4.
            double currentVersion = Double.valueOf(com.cyrano.tvlauncher.utils.ToastUtils.getVersionName(activity));
            if (content != null && "200".equals(code) && currentVersion < latestVersion) {
                com.cyrano.tvlauncher.utils.AppLog.debug("HomeActivity", "版本更新");
                if (activity.updateNotes != null) {
                    activity.handler.sendEmptyMessage(4);
                }
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        activity.handler.sendEmptyMessage(1);
    }
}
