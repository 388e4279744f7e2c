/*
 * Item click listener for TopicActivity's list that requires a logged-in user. With no userName in
 * preferences it shows a toast and opens UserActivity; otherwise it asks the activity to play the
 * clicked position.
 */
package com.cyrano.tvlauncher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final TopicActivity activity;

    TopicItemClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String userName = activity.prefs.getString("userName",null);
        // Null is both the getString default and what TopicPlayCallback writes when it clears the
        // login, so both cases lead to the login screen.
        if (userName == null){
            com.cyrano.tvlauncher.utils.ToastUtils.show(activity, "请先登录账号", R.drawable.toast_err);
            activity.startActivity(new Intent(activity, UserActivity.class));
        }else {
            activity.requestPlay(position);
        }

    }
}
