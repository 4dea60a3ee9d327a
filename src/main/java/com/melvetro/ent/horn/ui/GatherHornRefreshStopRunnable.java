/*
 * Posted when GatherHornAc finds no further pages. It stops load-more and shows the no-more-data
 * footer text.
 */
package com.melvetro.ent.horn.ui;

class GatherHornRefreshStopRunnable implements Runnable {

	final GatherHornAc host;

	GatherHornRefreshStopRunnable(GatherHornAc host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.listView.stopLoadMore();
		host.updateFooterText(false, host.listView);
	}

}
