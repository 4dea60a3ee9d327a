/*
 * Routes the result list's pull gestures to TalentSearchResultAC. Refresh calls refreshData.
 * Load-more calls loadMore while hasMoreFlag is set; otherwise it posts
 * SearchResultLoadMoreRunnable 500 ms later to end the load-more state.
 */
package com.melvetro.ent.main.ui;

import android.os.Handler;

import com.melvetro.ent.customview.xlistview.XListViewListener;

class TalentSearchResultLoadListener implements XListViewListener {

    final TalentSearchResultAC activity;

    TalentSearchResultLoadListener(TalentSearchResultAC activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.hasMoreFlag) {
            activity.loadMore();
        } else {
            new Handler().postDelayed(new SearchResultLoadMoreRunnable(this), 500);
        }
    }

    @Override
    public void onRefresh() {
        activity.refreshData();
    }
}
