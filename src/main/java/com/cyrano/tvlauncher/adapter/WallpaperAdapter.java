/*
 * Shows each wallpaper as an image cell by handing its URL to the Universal Image Loader, which
 * fills the cell in the background; the loader must already be initialised, as LauncherApplication
 * does in onCreate.
 */
package com.cyrano.tvlauncher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.cyrano.tvlauncher.domain.Wallpaper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** The wallpapers, one image each. */
public class WallpaperAdapter extends ArrayAdapter<Wallpaper.Item> {

    public WallpaperAdapter(Context context, List<Wallpaper.Item> wallpapers) {
        super(context, 0, wallpapers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any convertView that is not an ImageView is discarded and a fresh one is built.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        ImageLoader.getInstance().displayImage(getItem(position).getUrl(), view);
        return view;
    }
}
