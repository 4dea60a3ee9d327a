/*
 * Runnable that stops the list view's load-more footer and calls setFootHint with false on
 * SalaryBillAC.
 */
package com.melvetro.ent.main.ui;

class SalaryBillRefreshTask implements Runnable {
	final SalaryBillAC activity;

	SalaryBillRefreshTask(SalaryBillAC activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.stopLoadMore();
		activity.setFootHint(false,activity.listView);
	}
}
