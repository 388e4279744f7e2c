/*
 * On a package broadcast, takes the package name from the Intent's data URI. Only when that name
 * equals the one installHelper is tracking does it call updateState(1, name).
 */
package com.cyrano.tvlauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrano.tvlauncher.utils.AppLog;

class RemotePackageReceiver extends BroadcastReceiver {
    final SettingRemoteActivity activity;

    RemotePackageReceiver(SettingRemoteActivity activity) {
        this.activity = activity;
    }

  @Override public void onReceive(Context context, Intent intent){
    // The scheme-specific part of package:com.example.app is com.example.app; the Intent must
    // carry a data URI.
    String packageName = intent.getData().getSchemeSpecificPart();
    String mPackName = activity.installHelper.mPackName;
    AppLog.debug("LauncherDebug", "packageName=" + packageName + "\t mPackName=" + mPackName);
    if(packageName.equals(mPackName)) activity.installHelper.updateState(1, packageName);
  }
}
