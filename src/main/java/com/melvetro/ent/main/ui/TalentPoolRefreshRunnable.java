/*
 * Ends the talent pool list's load-more state and calls the activity's setFooterHint with false on
 * its list view.
 */
package com.melvetro.ent.main.ui;

class TalentPoolRefreshRunnable implements Runnable {

    final TalentPoolAC activity;

    TalentPoolRefreshRunnable(TalentPoolAC activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.stopLoadMore();
        activity.setFooterHint(false, activity.listView);
    }
}
