/*
 * Routes list view pull events to HistoryTempletAc: refresh always calls refreshData, and
 * load-more calls loadMore only while hasMore is set.
 */
package com.melvetro.ent.recruit.ui;

import android.os.Handler;

import com.melvetro.ent.customview.xlistview.XListViewListener;

class HistoryTempletListener implements XListViewListener {
    final HistoryTempletAc activity;

    HistoryTempletListener(HistoryTempletAc activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.hasMore) {
            activity.loadMore();
        } else {
            // 已经全部加载完毕了
            new Handler().postDelayed(new StopLoadRunnableFour(this), 500L);
        }
    }

    @Override
    public void onRefresh() {
        activity.refreshData();
    }
}
