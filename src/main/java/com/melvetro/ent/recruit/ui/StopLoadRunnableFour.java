/*
 * Ends the load-more state of the list held by the listener's activity when run.
 */
package com.melvetro.ent.recruit.ui;

class StopLoadRunnableFour implements Runnable {
    final HistoryTempletListener host;

    StopLoadRunnableFour(HistoryTempletListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.listView.stopLoadMore();
    }
}
