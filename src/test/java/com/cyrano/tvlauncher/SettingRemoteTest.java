/*
 * Drives SettingRemoteActivity under Robolectric against the stub server. After the activity opens
 * one installer session for the offered package, simulated package-added broadcasts check that
 * only that package's arrival moves the shown state from installing to installed.
 */
package com.cyrano.tvlauncher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingRemoteTest {

    /**
     * Sends the package-added broadcast with a package: URI and idles the main looper, so the
     * activity's receiver has run before the caller asserts.
     */
    private static void packageAdded(SettingRemoteActivity activity, String packageName) {
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offeredPackageIsHandedToTheInstallerAndItsArrivalShown() {
        StubEnv.config(RuntimeEnvironment.getApplication());
        SettingRemoteActivity activity = Robolectric.buildActivity(SettingRemoteActivity.class).setup().get();
        // The installing text only appears once the offer from the stub server has been handed to
        // the package installer.
        StubEnv.await(() -> activity.stateView.getText().toString().equals("正在安装 com.cyrano.remote"));
        PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
        assertEquals(1, installer.getAllSessions().size());
        assertEquals("com.cyrano.remote", installer.getAllSessions().get(0).getAppPackageName());

        // An unrelated package arriving must leave the installing state untouched.
        packageAdded(activity, "com.example.other");
        assertEquals("正在安装 com.cyrano.remote", activity.stateView.getText().toString());
        packageAdded(activity, "com.cyrano.remote");
        assertEquals("已安装 com.cyrano.remote", activity.stateView.getText().toString());
    }
}
