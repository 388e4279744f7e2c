package com.cyrano.tvlauncher;

import android.widget.*;

/** Not written yet: the members its files use. */
public class SettingPlayActivity extends BaseActivity {
    TextView keyOptionText, keyValueView, optionText, firstOptionText, firstValueView, secondOptionText, secondValueView;
    String[] keyOptions, keyValues, options, firstOptions, firstValues, secondOptions, secondValues;
    ImageView leftArrow, rightArrow, firstLeftArrow, firstRightArrow, secondLeftArrow, secondRightArrow;

}
