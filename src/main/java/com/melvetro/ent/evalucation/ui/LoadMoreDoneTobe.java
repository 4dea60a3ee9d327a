/*
 * Ends the list's load-more state; EvaPullListener posts it with a 500 ms delay on tab 0 when
 * hasMore is false.
 */
package com.melvetro.ent.evalucation.ui;

/**
 * 待评价列表没有更多数据时，延迟停止加载更多
 */
class LoadMoreDoneTobe implements Runnable {

    final EvaPullListener listener;

    LoadMoreDoneTobe(EvaPullListener listener) {
        this.listener = listener;
    }


    @Override
    public void run() {
        listener.activity.listView.stopLoadMore();
    }
}
