/*
 * Opens the feedback history screen from the feedback activity when the title bar's right button
 * is tapped.
 */
package com.melvetro.ent.my.ui;

import android.content.Intent;
import android.view.View;

class OpenHistoryClickListener implements View.OnClickListener {

  final FeedBackAC activity;

  OpenHistoryClickListener(FeedBackAC activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, FeedbackHistoryAC.class);
    activity.startActivity(intent);
  }

}
