package com.cyrano.tvlauncher.vod;

import com.cyrano.tvlauncher.BaseActivity;

/** Not written yet. */
public class VodTypeActivity extends BaseActivity {
}
