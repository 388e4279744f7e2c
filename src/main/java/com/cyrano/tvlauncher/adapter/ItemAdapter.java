/*
 * Shows a list of albums as plain text rows, one album title per row, from a private copy of the
 * list it is given. Every item must be an Album, because getView casts it.
 */
package com.cyrano.tvlauncher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrano.tvlauncher.vod.db.Album;

import java.util.ArrayList;
import java.util.List;

/** The albums of an account tab, one title each. */
public class ItemAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> items;

    public ItemAdapter(Context context, List<T> items, int displayMode, boolean showingUserTab) {
        this.context = context;
        // The caller's list is copied, so remove and clearData change only this adapter's rows;
        // the owner still has to call notifyDataSetChanged for the view to redraw.
        this.items = new ArrayList<>(items);
    }

    public void remove(int index) {
        items.remove(index);
    }

    public void clearData() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so after a remove every later row's id drops by one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(((Album) items.get(position)).getAlbumTitle());
        return view;
    }
}
