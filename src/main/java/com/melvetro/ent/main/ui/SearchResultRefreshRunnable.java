/*
 * Ends the result list's load-more state and calls the activity's setFooterHint with false on that
 * list.
 */
package com.melvetro.ent.main.ui;

class SearchResultRefreshRunnable implements Runnable {

    final TalentSearchResultAC activity;

    SearchResultRefreshRunnable(TalentSearchResultAC activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.stopLoadMore();
        activity.setFooterHint(false, activity.listView);
    }
}
