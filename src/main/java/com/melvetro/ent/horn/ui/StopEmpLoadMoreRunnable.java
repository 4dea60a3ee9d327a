/*
 * Posted by GatherHornEmpListListener when no pages remain. It ends load-more but leaves the
 * footer text unchanged.
 */
package com.melvetro.ent.horn.ui;

class StopEmpLoadMoreRunnable implements Runnable{
	
	final GatherHornEmpListListener listener;

	StopEmpLoadMoreRunnable(GatherHornEmpListListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.host.listView.stopLoadMore();
	}

}
