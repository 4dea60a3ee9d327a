/*
 * Delayed task that stops the load-more spinner of the details list, which it reaches through its
 * listener.
 */
package com.melvetro.ent.main.ui;

/**
 * 没有更多数据时，延时结束加载更多状态
 *
 */
class SignBoardDetailsLoadMoreTask implements Runnable {

	final SignBoardDetailsLoadListener listener;
	SignBoardDetailsLoadMoreTask(SignBoardDetailsLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.listView.stopLoadMore();
	}
}
