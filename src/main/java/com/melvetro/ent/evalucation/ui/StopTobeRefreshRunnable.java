/*
 * Ends the list's load-more state and switches the footer to the no-more-data text;
 * loadNextToBePage posts it 500 ms after finding no next page.
 */
package com.melvetro.ent.evalucation.ui;

/**
 * 待评价列表加载完全后，停止加载更多并显示没有更多的提示语
 */
class StopTobeRefreshRunnable implements Runnable {

    final EvalucationAc activity;

    StopTobeRefreshRunnable(EvalucationAc activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.stopLoadMore();//停止加载更多
        activity.setFooterHint(false, activity.listView);
    }
}
