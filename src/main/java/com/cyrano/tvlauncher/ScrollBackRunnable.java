/*
 * Posted by TvStationSelectionListener to smooth-scroll the station grid back 152 pixels over 500
 * milliseconds.
 */
package com.cyrano.tvlauncher;

class ScrollBackRunnable implements Runnable {
    final TvStationSelectionListener gridHolder;
    ScrollBackRunnable(TvStationSelectionListener tvStationSelectionListener) {
        this.gridHolder=tvStationSelectionListener;
    }

    public void run() {
        gridHolder.tvStationActivity.gridView.smoothScrollBy(-152, 500);
    }

  }
