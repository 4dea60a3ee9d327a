/*
 * Routes the talent pool list's pull gestures to TalentPoolAC. Refresh always calls onRefresh.
 * Load-more calls onLoadMore while hasMore is true; otherwise it posts TalentPoolLoadMoreRunnable
 * 500 ms later to end the load-more state.
 */
package com.melvetro.ent.main.ui;

import android.os.Handler;

import com.melvetro.ent.customview.xlistview.XListViewListener;

class TalentPoolLoadListener implements XListViewListener {

    final TalentPoolAC activity;

    TalentPoolLoadListener(TalentPoolAC activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.hasMore) {
            activity.onLoadMore();
        } else {
            // 没有更多数据了，延迟加载，避免突兀
            new Handler().postDelayed(new TalentPoolLoadMoreRunnable(this), 500);
        }
    }

    @Override
    public void onRefresh() {
        activity.onRefresh();

    }
}
