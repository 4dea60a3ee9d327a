/*
 * Ends the activity list's load-more state and calls setFooterText with false when it is run.
 */
package com.melvetro.ent.recruit.ui;

class OnHandleRefreshRunnable implements Runnable {
    final OnHandleAc activity;

    OnHandleRefreshRunnable(OnHandleAc activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.stopLoadMore();
        activity.setFooterText(false, activity.listView);
    }
}
