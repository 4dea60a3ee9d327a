/*
 * Forwards GatherHornEmpAc's refresh and load-more gestures to it. When hasMore is already false,
 * load-more is closed after 500 ms without a request.
 */
package com.melvetro.ent.horn.ui;

import android.os.Handler;

import com.melvetro.ent.customview.xlistview.XListViewListener;

class GatherHornEmpListListener implements XListViewListener{
	
	final GatherHornEmpAc host;

	GatherHornEmpListListener(GatherHornEmpAc host) {
		this.host = host;
	}

	@Override
	public void onRefresh() {
		host.refreshData();
	}

	@Override
	public void onLoadMore() {
		if (host.hasMore) {
			host.loadMoreData();
		} else {
			new Handler().postDelayed(new StopEmpLoadMoreRunnable(this), 500);
		}
	}

}
