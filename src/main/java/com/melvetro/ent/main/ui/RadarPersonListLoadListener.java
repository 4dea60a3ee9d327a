/*
 * Answers the list view's pull gestures. Refresh does nothing here. Load-more asks the activity
 * for the next page while hasMore is set; otherwise it stops the footer spinner after 500 ms.
 */
package com.melvetro.ent.main.ui;

import android.os.Handler;

import com.melvetro.ent.customview.xlistview.XListViewListener;

class RadarPersonListLoadListener implements XListViewListener {
	final RadarPubRecruitPersonListAc activity;

	RadarPersonListLoadListener(RadarPubRecruitPersonListAc activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		if(activity.hasMore){
			activity.loadMore();
		}else {
			final Handler handler = new Handler();
			handler.postDelayed(new RadarPersonListStopLoadTask(RadarPersonListLoadListener.this), 500);
		}
	}
}
