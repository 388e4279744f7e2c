/*
 * Binds a list of VodDataInfo to plain text rows showing each title; the layout resource passed up
 * is 0 because getView builds its own TextView instead of inflating one.
 */
package com.cyrano.tvlauncher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyrano.tvlauncher.vod.domain.VodDataInfo;

import java.util.List;

/** The vods of a list, one title each. */
public class TopicAdapter extends ArrayAdapter<VodDataInfo> {

    public TopicAdapter(Context context, List<VodDataInfo> vods) {
        super(context, 0, vods);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; any other kind is replaced by a
        // new one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        view.setText(getItem(position).getTitle());
        return view;
    }
}
