/*
 * Forwards pull-to-refresh to the host's refresh. Pull-up goes to loadMore while the host has more
 * rows; otherwise the footer is stopped after 500 ms.
 */
package com.melvetro.ent.main.ui;

import android.os.Handler;

import com.melvetro.ent.customview.xlistview.IXListViewListener;

class RadarPersonLoadListener implements IXListViewListener {

	final RadarPersonListAc host;

	RadarPersonLoadListener(RadarPersonListAc host) {
		this.host = host;
	}

	@Override
	public void onRefresh() {
		host.refresh();
	}

	@Override
	public void onLoadMore() {
		if (host.hasMore) {
			host.loadMore();
		} else {
			// new Handler() binds to the calling thread's looper, so this must run on a looper
			// thread.
			Handler handler = new Handler();
			Runnable refreshRunnable = new RadarPersonLoadDelayTask(this);
			handler.postDelayed(refreshRunnable, 500);
		}
	}
}
