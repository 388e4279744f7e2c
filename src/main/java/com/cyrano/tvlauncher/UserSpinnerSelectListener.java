/*
 * Stores the spinner position the user selects in UserActivity's sortIndex; clearing the selection
 * leaves the last index unchanged.
 */
package com.cyrano.tvlauncher;

import android.view.View;
import android.widget.AdapterView;

class UserSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final UserActivity activity;

    UserSpinnerSelectListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.sortIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
