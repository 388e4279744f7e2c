package com.cyrano.tvlauncher;

import android.os.Handler;

/** Not written yet: the members its files use. */
public class AboutActivity extends BaseActivity {
    Handler handler;
    String updateUrl;

}
