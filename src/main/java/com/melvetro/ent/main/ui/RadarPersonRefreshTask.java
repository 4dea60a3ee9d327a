/*
 * Stops the list's load-more footer, then calls the host's setFootHint with false.
 */
package com.melvetro.ent.main.ui;

class RadarPersonRefreshTask implements Runnable {
	final RadarPersonListAc host;

	RadarPersonRefreshTask(RadarPersonListAc host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.listView.stopLoadMore();
		host.setFootHint(false, host.listView);
	}
}
