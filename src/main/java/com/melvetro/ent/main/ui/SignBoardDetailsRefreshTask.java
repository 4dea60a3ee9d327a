/*
 * Stops the load-more spinner on the details list, then sets its footer hint with false, in that
 * order.
 */
package com.melvetro.ent.main.ui;

/**
 * 结束加载更多并更新底部提示
 * 
 */
 class SignBoardDetailsRefreshTask implements Runnable {

	final SignBoardDetailsAC activity;

	 SignBoardDetailsRefreshTask(SignBoardDetailsAC activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.stopLoadMore();
		activity.setFooterHint(false, activity.listView);
	}
}
