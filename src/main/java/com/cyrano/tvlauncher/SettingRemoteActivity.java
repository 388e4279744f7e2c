package com.cyrano.tvlauncher;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Bundle;
import android.widget.TextView;

import com.cyrano.tvlauncher.utils.HttpUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The remote app: fetches the package the server offers, hands it to the system installer and shows
 * the install's state until the package arrives.
 */
public class SettingRemoteActivity extends BaseActivity {
    InstallHelper installHelper;
    TextView stateView;
    private RemotePackageReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_remote);
        stateView = (TextView) findViewById(R.id.remote_state);
        installHelper = new InstallHelper(this);
        receiver = new RemotePackageReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(receiver, filter);
        installHelper.start(setting("HOST") + "/remote");
    }

    /** The installer's status comes back here; a confirmation it asks for is shown to the user. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getIntExtra(PackageInstaller.EXTRA_STATUS, 0) == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            startActivity((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT));
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Tracks the install of one package: asks the server which package it offers and where its file
     * is, writes the file into a system installer session and shows each state (0 fetching,
     * 1 installed, 2 handed to the installer, 3 failed).
     */
    static class InstallHelper implements okhttp3.Callback {
        final SettingRemoteActivity activity;
        volatile String mPackName = "";

        InstallHelper(SettingRemoteActivity activity) {
            this.activity = activity;
        }

        void start(String infoUrl) {
            updateState(0, mPackName);
            HttpUtils.get(infoUrl, this);
        }

        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
            post(3);
        }

        @Override
        public void onResponse(okhttp3.Call call, okhttp3.Response response) {
            try {
                JSONObject info = new JSONObject(response.body().string()).getJSONObject("msg");
                mPackName = info.getString("package");
                try (okhttp3.Response file = HttpUtils.client.newCall(new okhttp3.Request.Builder().url(info.getString("url")).build()).execute()) {
                    install(file.body().byteStream());
                }
                post(2);
            } catch (Exception e) {
                post(3);
            }
        }

        /** Writes the package file into an installer session and commits it; its status comes back to the activity. */
        private void install(InputStream in) throws IOException {
            PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            params.setAppPackageName(mPackName);
            int id = installer.createSession(params);
            try (PackageInstaller.Session session = installer.openSession(id)) {
                try (OutputStream out = session.openWrite(mPackName, 0, -1)) {
                    byte[] buf = new byte[8192];
                    for (int len; (len = in.read(buf)) != -1; ) {
                        out.write(buf, 0, len);
                    }
                    session.fsync(out);
                }
                Intent status = new Intent(activity, SettingRemoteActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                session.commit(PendingIntent.getActivity(activity, id, status, PendingIntent.FLAG_MUTABLE).getIntentSender());
            }
        }

        private void post(final int state) {
            activity.runOnUiThread(() -> updateState(state, mPackName));
        }

        /** Shows the state of the package. */
        void updateState(int state, String packageName) {
            activity.stateView.setText(activity.getResources().getStringArray(R.array.remote_states)[state] + " " + packageName);
        }
    }
}
