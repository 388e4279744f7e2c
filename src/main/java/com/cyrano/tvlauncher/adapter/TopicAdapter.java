package com.cyrano.tvlauncher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrano.tvlauncher.vod.domain.VodDataInfo;

import java.util.List;

/** The vods of a list, one title each. */
public class TopicAdapter extends BaseAdapter {
    private final Context context;
    private final List<VodDataInfo> vods;

    public TopicAdapter(Context context, List<VodDataInfo> vods) {
        this.context = context;
        this.vods = vods;
    }

    @Override
    public int getCount() {
        return vods.size();
    }

    @Override
    public Object getItem(int position) {
        return vods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(vods.get(position).getTitle());
        return view;
    }
}
