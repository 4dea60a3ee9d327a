/*
 * Ends the fragment's load-more state; RecruitLoadListener posts it 500 ms after a tab-2 pull with
 * hasMore false.
 */
package com.melvetro.ent.recruit.ui;

class StopLoadRunnableThree implements Runnable {
    final RecruitLoadListener listener;

    StopLoadRunnableThree(RecruitLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.listView.stopLoadMore();
    }
}
