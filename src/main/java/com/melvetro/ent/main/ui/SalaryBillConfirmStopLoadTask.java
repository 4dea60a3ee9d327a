/*
 * Runnable posted by the confirm load listener to stop the footer spinner of its activity's list.
 */
package com.melvetro.ent.main.ui;

class SalaryBillConfirmStopLoadTask implements Runnable {
	final SalaryBillConfirmLoadListener listener;

	SalaryBillConfirmStopLoadTask(SalaryBillConfirmLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.listView.stopLoadMore();
	}
}
