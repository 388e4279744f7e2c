/*
 * Saves the clicked station into a favourite slot and closes the picker. It copies the station's
 * name and picture into a TVSCollect and tags it with the index extra from the launching intent.
 * It then updates that slot when isUpdate is true, otherwise inserts a new row, and finishes the
 * activity.
 */
package com.cyrano.tvlauncher;

import android.view.View;
import android.widget.AdapterView;

import com.cyrano.tvlauncher.database.CollectDao;
import com.cyrano.tvlauncher.dao.bean.TVSCollect;

class TvStationItemClickListener implements AdapterView.OnItemClickListener {
    final TvStationActivity tvStationActivity;

    TvStationItemClickListener(TvStationActivity tvStationActivity) {
        this.tvStationActivity=tvStationActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TVSCollect tvsCollect = new TVSCollect();
        tvsCollect.setChannelname(tvStationActivity.stations.get(position).getChannelname());
        tvsCollect.setChannelpic(tvStationActivity.stations.get(position).getChannelpic());
        // A missing index extra yields -1, which is then also the key passed to update.
        tvsCollect.setTvindex(tvStationActivity.getIntent().getIntExtra("index", -1));
        if (tvStationActivity.getIntent().getBooleanExtra("isUpdate", false)) {
            CollectDao.getInstance(tvStationActivity.context).update(tvsCollect.getTvindex(), tvsCollect);
        } else {
            CollectDao.getInstance(tvStationActivity.context).insert(tvsCollect);
        }
        tvStationActivity.finish();
    }
}
