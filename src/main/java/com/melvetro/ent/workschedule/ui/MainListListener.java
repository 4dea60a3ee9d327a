/*
 * Connects the job list's pull gestures to WorkScheduleMainAc. Refresh always reloads from offset
 * 0, and load-more either requests the next page or, when hasMore is false, closes the footer
 * after 500 ms.
 */
package com.melvetro.ent.workschedule.ui;

import android.os.Handler;

import com.melvetro.ent.customview.xlistview.XListViewListener;

class MainListListener implements XListViewListener {
	final WorkScheduleMainAc activity;

	MainListListener(WorkScheduleMainAc workschedulemainac) {
		activity = workschedulemainac;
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
			(new Handler()).postDelayed(new MainStopLoadMoreTask(this), 500);
		}
	}
}
