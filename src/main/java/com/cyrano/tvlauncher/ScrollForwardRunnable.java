/*
 * Posted by TvStationSelectionListener to smooth-scroll the station grid forward 152 pixels over
 * 500 milliseconds.
 */
package com.cyrano.tvlauncher;

class ScrollForwardRunnable implements Runnable {
    final TvStationSelectionListener gridHolder;

    ScrollForwardRunnable(TvStationSelectionListener tvStationSelectionListener) {
        this.gridHolder=tvStationSelectionListener;
    }

    public void run() {
        gridHolder.tvStationActivity.gridView.smoothScrollBy(152, 500);
    }

  }
