package com.cyrano.tvlauncher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyrano.tvlauncher.domain.Wallpaper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** The wallpapers, one image each. */
public class WallpaperAdapter extends BaseAdapter {
    private final Context context;
    private final List<Wallpaper.Item> wallpapers;

    public WallpaperAdapter(Context context, List<Wallpaper.Item> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public Object getItem(int position) {
        return wallpapers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        ImageLoader.getInstance().displayImage(wallpapers.get(position).getUrl(), view);
        return view;
    }
}
