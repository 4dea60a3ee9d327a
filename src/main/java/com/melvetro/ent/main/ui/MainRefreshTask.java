/*
 * Runnable that, when run, has MainAc update its chat unread badge through a static call.
 */
package com.melvetro.ent.main.ui;

class MainRefreshTask implements Runnable {
	final MainAc activity;

	MainRefreshTask(MainAc activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainAc.updateChatUnreadBadge();
	}
}
