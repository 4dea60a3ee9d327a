/*
 * Routes the detail list's pull-to-refresh and load-more gestures to WorkScheduleDetialAc. When
 * hasMore is false it sends no request and only closes the load-more footer after 500 ms.
 */
package com.melvetro.ent.workschedule.ui;

import android.os.Handler;

import com.melvetro.ent.customview.xlistview.XListViewListener;

class DetailListListener implements XListViewListener {
	final WorkScheduleDetialAc activity;

	DetailListListener(WorkScheduleDetialAc workscheduledetialac) {
		activity = workscheduledetialac;
	}

	@Override
	public void onRefresh() {
		activity.refreshData();
	}

	@Override
	public void onLoadMore() {
		if (activity.hasMore) {
			activity.loadMoreData();
		} else {

			(new Handler()).postDelayed(new DetailStopLoadMoreTask(this), 500);
		}
	}
}
