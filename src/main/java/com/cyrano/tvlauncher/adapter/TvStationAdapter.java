/*
 * Shows TV stations as text rows of their channel names and paints the row at the fixed selection
 * position with an opaque blue background; a selection outside 0..count-1 marks no row.
 */
package com.cyrano.tvlauncher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyrano.tvlauncher.domain.TVStationInfo;

import java.util.List;

/** The TV stations, one name each; the selected one is marked. */
public class TvStationAdapter extends ArrayAdapter<TVStationInfo> {
    private final int selection;

    public TvStationAdapter(Context context, List<TVStationInfo> stations, int selection) {
        super(context, 0, stations);
        this.selection = selection;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        view.setText(getItem(position).getChannelname());
        // Both branches set the colour because a recycled view keeps the previous row's
        // background, so without the transparent case a reused row would stay marked.
        view.setBackgroundColor(position == selection ? 0xFF1E88E5 : Color.TRANSPARENT);
        return view;
    }
}
