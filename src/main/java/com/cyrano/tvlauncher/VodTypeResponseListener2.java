/*
 * Volley listener that installs TopicActivity's topic list. A non-null response replaces vodList
 * with its data and sets a fresh TopicAdapter on topicGrid; a null response is only logged.
 */
package com.cyrano.tvlauncher;

import com.android.volley.Response;
import com.cyrano.tvlauncher.adapter.TopicAdapter;
import com.cyrano.tvlauncher.vod.domain.VodDataInfo;
import com.cyrano.tvlauncher.vod.domain.VodTypeInfo;

import java.util.ArrayList;

class VodTypeResponseListener2 implements Response.Listener<VodTypeInfo> {
    final TopicActivity activity;

    VodTypeResponseListener2(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(VodTypeInfo response) {

        if (response != null) {
            // The cast needs getData to return an ArrayList; the selection listener and the play
            // callback index this same vodList by position.
            activity.vodList = (ArrayList<VodDataInfo>) response.getData();
            activity.topicAdapter = new TopicAdapter(activity.context, activity.vodList);
            activity.topicGrid.setAdapter(activity.topicAdapter);
        } else {
            com.cyrano.tvlauncher.utils.AppLog.debug("tracetag", "获取数据失败！");
        }
    }
}
