/*
 * Posted after a delay when no more results remain, it only ends the result list's load-more
 * state.
 */
package com.melvetro.ent.main.ui;

class SearchResultLoadMoreRunnable implements Runnable {

    final TalentSearchResultLoadListener listener;

    SearchResultLoadMoreRunnable(TalentSearchResultLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.listView.stopLoadMore();
    }
}
