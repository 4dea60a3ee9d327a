/*
 * Forwards pull-to-refresh to the details activity. Load-more is forwarded only while the activity
 * reports more data; otherwise the load-more spinner is stopped after a 500 ms delay.
 */
package com.melvetro.ent.main.ui;

import android.os.Handler;

import com.melvetro.ent.customview.xlistview.XListViewListener;

/**
 * 自定义列表下拉加载事件监听器
 * 
 */
class SignBoardDetailsLoadListener implements XListViewListener {

	final SignBoardDetailsAC activity;

	SignBoardDetailsLoadListener(SignBoardDetailsAC activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.onRefresh();
	}

	@Override
	public void onLoadMore() {
		if (activity.hasMore) {
			activity.onLoadMore();
		} else {
				Handler delayHandler = new Handler();
				delayHandler.postDelayed(new SignBoardDetailsLoadMoreTask(this), 500);
		}
	}
}
