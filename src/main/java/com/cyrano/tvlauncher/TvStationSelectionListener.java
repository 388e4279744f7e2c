/*
 * Tracks the selected cell in the station grid and scrolls the grid when selection moves exactly 5
 * positions past the visible edge. It does this by posting ScrollForwardRunnable or
 * ScrollBackRunnable. lastPosition on the activity is updated after every selection, so each call
 * compares against the previous one.
 */
package com.cyrano.tvlauncher;

import android.view.View;
import android.widget.AdapterView;

class TvStationSelectionListener implements AdapterView.OnItemSelectedListener {
    final TvStationActivity tvStationActivity;
    TvStationSelectionListener(TvStationActivity tvStationActivity) {
        this.tvStationActivity=tvStationActivity;
    }

    public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        if (position > tvStationActivity.lastPosition) {
            // A forward scroll needs all three conditions: more than 14 cells past the first
            // visible one, a jump of exactly 5, and a position before the last partial or full
            // group of 5. For example, 23 items gives 23 % 5 = 3, so only positions below 20
            // qualify.
            if (position - adapterView.getFirstVisiblePosition() > 14
                    && position - tvStationActivity.lastPosition == 5
                    && position < (adapterView.getCount() % 5 == 0 ? adapterView.getCount() - 5
                    : adapterView.getCount() - (adapterView.getCount() % 5))) {
                tvStationActivity.gridView.post(new ScrollForwardRunnable(this));
            }
        } else if (position - adapterView.getFirstVisiblePosition() < 5
                && tvStationActivity.lastPosition - position == 5
                && adapterView.getFirstVisiblePosition() != 0) {

            // Reached when selection moved back exactly 5, lands within the first 5 visible cells,
            // and the grid is not already scrolled to position 0.
            tvStationActivity.gridView.post(new ScrollBackRunnable(this));
        }
        tvStationActivity.lastPosition = position;
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }

}
