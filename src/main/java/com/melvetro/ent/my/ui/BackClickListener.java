/*
 * Closes the feedback screen when the title bar's left button is tapped, by finishing the held
 * activity.
 */
package com.melvetro.ent.my.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {

  final FeedBackAC activity;

  BackClickListener(FeedBackAC activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }

}
