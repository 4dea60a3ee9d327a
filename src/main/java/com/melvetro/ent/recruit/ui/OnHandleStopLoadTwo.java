/*
 * Ends OnHandleAc's load-more state; OnHandleLoadListener posts it 500 ms after a tab-1 pull with
 * hasMore false.
 */
package com.melvetro.ent.recruit.ui;

class OnHandleStopLoadTwo implements Runnable {
    final OnHandleLoadListener listener;

    OnHandleStopLoadTwo(OnHandleLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.listView.stopLoadMore();
    }
}
