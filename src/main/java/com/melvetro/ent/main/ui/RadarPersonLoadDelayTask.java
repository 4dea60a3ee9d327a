/*
 * Stops the load-more footer of the list owned by the listener's host when run.
 */
package com.melvetro.ent.main.ui;

class RadarPersonLoadDelayTask implements Runnable  {
	final RadarPersonLoadListener host;

	RadarPersonLoadDelayTask(RadarPersonLoadListener host) {
		this.host=host;
	}

	@Override
	public void run() {
		host.host.listView.stopLoadMore();
	}
}
