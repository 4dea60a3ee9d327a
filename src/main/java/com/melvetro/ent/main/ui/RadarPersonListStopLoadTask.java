/*
 * Runnable posted by the load listener; it stops the footer spinner on the listener's activity
 * list.
 */
package com.melvetro.ent.main.ui;

class RadarPersonListStopLoadTask implements Runnable {
	final RadarPersonListLoadListener listener;

	RadarPersonListStopLoadTask(RadarPersonListLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.listView.stopLoadMore();
	}
}
