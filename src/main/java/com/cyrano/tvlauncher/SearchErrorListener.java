/*
 * Volley error listener for TopicActivity that, on any request error, shows an error toast saying
 * no matching content was found.
 */
package com.cyrano.tvlauncher;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SearchErrorListener implements Response.ErrorListener {
    final TopicActivity activity;

    SearchErrorListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.cyrano.tvlauncher.utils.ToastUtils.show(activity.context, "亲，没有搜索到相关内容！", R.drawable.toast_err);
    }
}
