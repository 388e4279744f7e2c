package com.cyrano.tvlauncher;


/** Not written yet: the members its files use. */
public class SettingRemoteActivity extends BaseActivity {
    InstallHelper installHelper;

    /** Tracks the install of one package. */
    static class InstallHelper {
        String mPackName;

        void updateState(int state, String packageName) {
            throw new UnsupportedOperationException("not written yet");
        }
    }
}
