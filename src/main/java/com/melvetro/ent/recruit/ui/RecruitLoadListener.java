/*
 * Relays the fragment's list gestures. A pull-down refreshes the current tab, and a pull-up calls
 * loadMoreItems while hasMore is true. hasMore turns false only inside loadMoreItems and comes
 * back on a first-load or refresh reply. Until then a pull-up just posts a runnable that ends the
 * load-more state after 500 ms.
 */
package com.melvetro.ent.recruit.ui;

import android.os.Handler;

import com.melvetro.ent.customview.xlistview.XListViewListener;

class RecruitLoadListener implements XListViewListener {
    final RecruitListFragment fragment;

    RecruitLoadListener(RecruitListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshList(fragment.currentTab);
    }

    @Override
    public void onLoadMore() {
        // Tabs 0 to 2 differ only in the runnable class posted; other values ignore the pull-up.
        switch (fragment.currentTab) {
            case 0:
                if (fragment.hasMore) {
                    fragment.loadMoreItems(fragment.currentTab);
                } else {
                    new Handler().postDelayed(new StopLoadRunnableOne(this), 500);
                }
                break;
            case 1:
                if (fragment.hasMore) {
                    fragment.loadMoreItems(fragment.currentTab);
                } else {
                    new Handler().postDelayed(new StopLoadRunnableTwo(this), 500);
                }
                break;
            case 2:
                if (fragment.hasMore) {
                    fragment.loadMoreItems(fragment.currentTab);
                } else {
                    new Handler().postDelayed(new StopLoadRunnableThree(this), 500);
                }
                break;
            default:
                break;
        }
    }
}
