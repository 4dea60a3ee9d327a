/*
 * When load-more finds no further pages, stops the footer's loading state and shows the
 * no-more-data text.
 */
package com.melvetro.ent.horn.ui;

class GatherHornEmpRefreshStopRunnable implements Runnable {

	final GatherHornEmpAc host;

	GatherHornEmpRefreshStopRunnable(GatherHornEmpAc host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.listView.stopLoadMore();
		host.updateFooterText(false, host.listView);
	}

}
