/*
 * Ends the list's load-more state; EvaPullListener posts it with a 500 ms delay on tab 1 when
 * hasMore is false.
 */
package com.melvetro.ent.evalucation.ui;

/**
 * 回复评价列表没有更多数据时，延迟停止加载更多
 */
class LoadMoreDoneReply implements Runnable {

    final EvaPullListener listener;

    LoadMoreDoneReply(EvaPullListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.listView.stopLoadMore();
    }
}
