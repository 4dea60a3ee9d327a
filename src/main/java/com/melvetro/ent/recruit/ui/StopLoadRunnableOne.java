/*
 * Ends the fragment's load-more state; RecruitLoadListener posts it 500 ms after a tab-0 pull.
 */
package com.melvetro.ent.recruit.ui;

class StopLoadRunnableOne implements Runnable {
    final RecruitLoadListener listener;

    StopLoadRunnableOne(RecruitLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.listView.stopLoadMore();
    }
}
