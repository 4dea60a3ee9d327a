/*
 * Delayed task from MainListListener that closes the job list's load-more footer once hasMore is
 * false.
 */
package com.melvetro.ent.workschedule.ui;

class MainStopLoadMoreTask implements Runnable {
	final MainListListener listener;

	MainStopLoadMoreTask(MainListListener mainlistlistener) {
		listener = mainlistlistener;
	}

	@Override
	public void run() {
		listener.activity.ltv.stopLoadMore();
	}
}
