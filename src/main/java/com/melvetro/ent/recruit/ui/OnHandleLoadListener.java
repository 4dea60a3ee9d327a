/*
 * Relays OnHandleAc's list gestures. A pull-down calls refreshData for the current tab, and a
 * pull-up calls loadMore while hasMore is true. When hasMore is false, it only posts a runnable
 * that ends the load-more state 500 ms after the pull.
 */
package com.melvetro.ent.recruit.ui;

import android.os.Handler;

import com.melvetro.ent.customview.xlistview.XListViewListener;

class OnHandleLoadListener implements XListViewListener {
    final OnHandleAc activity;

    OnHandleLoadListener(OnHandleAc activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
        activity.refreshData(activity.currentTab);
    }

    @Override
    public void onLoadMore() {
        // Tabs 0 to 2 differ only in the runnable class they post. Any other tab value ignores the
        // pull-up.
        switch (activity.currentTab) {
            case 0:
                if (activity.hasMore) {
                    activity.loadMore(activity.currentTab);
                } else {
                    new Handler().postDelayed(new OnHandleStopLoadOne(this), 500);
                }
                break;
            case 1:
                if (activity.hasMore) {
                    activity.loadMore(activity.currentTab);
                } else {
                    new Handler().postDelayed(new OnHandleStopLoadTwo(this), 500);
                }
                break;
            case 2:
                if (activity.hasMore) {
                    activity.loadMore(activity.currentTab);
                } else {
                    new Handler().postDelayed(new OnHandleStopLoadThree(this), 500);
                }
                break;
            default:
                break;
        }
    }
}
