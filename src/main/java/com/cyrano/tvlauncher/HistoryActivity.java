package com.cyrano.tvlauncher;

import java.util.List;

/** Not written yet: the members its files use. */
public class HistoryActivity extends BaseActivity {
    List albums;

}
