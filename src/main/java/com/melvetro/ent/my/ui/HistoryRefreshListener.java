/*
 * Connects the list view's pull gestures to the history screen. A pull to refresh starts a reload
 * only if one is not already running, and load more does nothing.
 */
package com.melvetro.ent.my.ui;

import com.melvetro.ent.customview.xlistview.IXListViewListener;

class HistoryRefreshListener implements IXListViewListener {

  final FeedbackHistoryAC activity;

  HistoryRefreshListener(FeedbackHistoryAC activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    if (!activity.refreshing) {
      activity.refresh();
    }
  }

  @Override
  public void onLoadMore() {

  }

}
