/*
 * loadMoreItems posts it 500 ms after finding no more pages; it ends load-more and sets the
 * no-more-data footer.
 */
package com.melvetro.ent.recruit.ui;

class RecruitRefreshDoneRunnable implements Runnable {
    final RecruitListFragment fragment;

    RecruitRefreshDoneRunnable(RecruitListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.stopLoadMore();
        fragment.setFooterHint(false, fragment.listView);
    }
}
