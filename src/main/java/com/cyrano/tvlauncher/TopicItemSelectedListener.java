/*
 * When the focused item changes, loads that item's picture as TopicActivity's background and shows
 * its title. position indexes vodList directly, so vodList must hold the same data the adapter
 * shows.
 */
package com.cyrano.tvlauncher;

import android.view.View;
import android.widget.AdapterView;

class TopicItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final TopicActivity activity;

    TopicItemSelectedListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.loadBackground(activity.vodList.get(position).getPic());
        activity.titleText.setText(activity.vodList.get(position).getTitle());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
