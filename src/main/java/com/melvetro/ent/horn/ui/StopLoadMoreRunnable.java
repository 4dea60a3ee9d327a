/*
 * Posted by GatherHornListListener when no pages remain. It ends load-more but leaves the footer
 * text unchanged.
 */
package com.melvetro.ent.horn.ui;

class StopLoadMoreRunnable implements Runnable{
	
	final GatherHornListListener listener;

	StopLoadMoreRunnable(GatherHornListListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.host.listView.stopLoadMore();
	}

}
