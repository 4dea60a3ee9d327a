/*
 * Connects the list view's pull gestures to SalaryBillConfirmAC. Refresh calls the activity's
 * refresh. Load-more fetches the next page only while hasMore is set; otherwise it stops the
 * footer spinner after 500 ms.
 */
package com.melvetro.ent.main.ui;

import android.os.Handler;

import com.melvetro.ent.customview.xlistview.XListViewListener;

class SalaryBillConfirmLoadListener implements XListViewListener {
	final SalaryBillConfirmAC activity;

	SalaryBillConfirmLoadListener(SalaryBillConfirmAC activity) {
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
			handler.postDelayed(new SalaryBillConfirmStopLoadTask(SalaryBillConfirmLoadListener.this), 500);
		}
	}

}
