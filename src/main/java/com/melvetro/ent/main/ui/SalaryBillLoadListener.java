/*
 * Connects the list view's pull gestures to SalaryBillAC. Refresh calls the activity's refresh.
 * Load-more asks for the next page while hasMore is set; otherwise it stops the footer spinner
 * after 500 ms.
 */
package com.melvetro.ent.main.ui;

import android.os.Handler;

import com.melvetro.ent.customview.xlistview.XListViewListener;

class SalaryBillLoadListener implements XListViewListener {
	final SalaryBillAC activity;

	SalaryBillLoadListener(SalaryBillAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.refresh();
	}

	@Override
	public void onLoadMore() {
		if(activity.hasMore){
			activity.loadMore();
		}else {
			final Handler handler = new Handler();
			handler.postDelayed(new SalaryBillStopLoadTask(SalaryBillLoadListener.this), 500);
		}
	}
}
