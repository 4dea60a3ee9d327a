/*
 * Routes the list's pull gestures to the activity. A pull down reloads the current tab from its
 * first page. A pull up either requests the next page or, when hasMore is already false, only ends
 * the load-more state after 500 ms.
 */
package com.melvetro.ent.evalucation.ui;

import android.os.Handler;

import com.melvetro.ent.customview.xlistview.XListViewListener;

/**
 * 下拉刷新和上拉加载更多的监听器。
 *
 */
class EvaPullListener implements XListViewListener {

    final EvalucationAc activity;

    EvaPullListener(EvalucationAc activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshData(activity.tab);
    }

    @Override
    public void onLoadMore() {
        // hasMore here is the value left by the last next-page check or reset by EvaListHandler;
        // tabs other than 0 and 1 do nothing.
        switch (activity.tab) {
            case 0:
                if (activity.hasMore) {
                    activity.loadNextToBePage();
                } else {
                    new Handler().postDelayed(new LoadMoreDoneTobe(this), 500);
                }
                break;
            case 1:
                if (activity.hasMore) {
                    activity.loadNextReplyPage();
                } else {
                    new Handler().postDelayed(new LoadMoreDoneReply(this), 500);
                }
                break;
        }
    }
}
