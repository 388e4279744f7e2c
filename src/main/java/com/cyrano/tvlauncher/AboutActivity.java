/*
 * Shows the installed version name and, on opening, requests appupdate.php from the stored yryUrl
 * with the app id and that version. The reply goes to an AboutUpdateCallback given this activity,
 * and the main-looper handler then shows one of three texts, depending on updateUrl.
 */
package com.cyrano.tvlauncher;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.cyrano.tvlauncher.utils.HttpUtils;
import com.cyrano.tvlauncher.utils.ToastUtils;

/** Shows the app's version and asks the server whether a newer one is offered. */
public class AboutActivity extends BaseActivity {
    /** Message 1: the update check is done; updateUrl is null after a failed request. */
    Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        showUpdate();
        return true;
    });
    String updateUrl;
    TextView updateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        String version = ToastUtils.getVersionName(this);
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, version));
        updateText = (TextView) findViewById(R.id.about_update);
        updateText.setText(R.string.about_checking);
        String yryUrl = setting("yryUrl");
        // The version is appended as-is, not URL-encoded.
        HttpUtils.get(yryUrl + "/appupdate.php?app=" + Api.appId + "&version=" + version, new AboutUpdateCallback(this));
    }

    void showUpdate() {
        // There are three states. Null means the request failed. An empty string means no newer
        // version is offered. Any other value is inserted into the about_new text.
        if (updateUrl == null) {
            updateText.setText(R.string.about_check_fail);
        } else if (TextUtils.isEmpty(updateUrl)) {
            updateText.setText(R.string.about_latest);
        } else {
            updateText.setText(getString(R.string.about_new, updateUrl));
        }
    }
}
