/*
 * Run half a second after a load-more with no data left, it ends the talent pool list's load-more
 * state.
 */
package com.melvetro.ent.main.ui;

class TalentPoolLoadMoreRunnable implements Runnable {

    final TalentPoolLoadListener listener;

    TalentPoolLoadMoreRunnable(TalentPoolLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.listView.stopLoadMore();
    }
}
