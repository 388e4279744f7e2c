package com.cyrano.tvlauncher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrano.tvlauncher.domain.TVStationInfo;

import java.util.List;

/** The TV stations, one name each; the selected one is marked. */
public class TvStationAdapter extends BaseAdapter {
    private final Context context;
    private final List<TVStationInfo> stations;
    private final int selection;

    public TvStationAdapter(Context context, List<TVStationInfo> stations, int selection) {
        this.context = context;
        this.stations = stations;
        this.selection = selection;
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(stations.get(position).getChannelname());
        view.setSelected(position == selection);
        return view;
    }
}
