/*
 * Closes the feedback history screen when the title bar's left button is tapped.
 */
package com.melvetro.ent.my.ui;

import android.view.View;

class HistoryBackClickListener implements View.OnClickListener {

  final FeedbackHistoryAC activity;

  HistoryBackClickListener(FeedbackHistoryAC activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }

}
