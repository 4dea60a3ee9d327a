/*
 * Delayed task from DetailListListener that ends the detail list's load-more state, reaching the
 * list through the listener's activity.
 */
package com.melvetro.ent.workschedule.ui;

class DetailStopLoadMoreTask implements Runnable {
	final DetailListListener listener;

	DetailStopLoadMoreTask(DetailListListener detaillistlistener) {
		listener = detaillistlistener;
	}

	@Override
	public void run() {
		listener.activity.ltv.stopLoadMore();
	}
}
