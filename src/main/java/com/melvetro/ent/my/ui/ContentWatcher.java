/*
 * Keeps the feedback screen's edit icon and word counter in step with the advice text. After each
 * change, the icon shows only while the text is empty, and the counter shows the current length
 * out of 400.
 */
package com.melvetro.ent.my.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class ContentWatcher implements TextWatcher {

  final FeedBackAC activity;

  ContentWatcher(FeedBackAC activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    if (TextUtils.isEmpty(s.toString())) {
      activity.editIcon.setVisibility(View.VISIBLE);
    } else {
      activity.editIcon.setVisibility(View.GONE);
    }
    // 400 matches the length filter set in FeedBackAC, so the counter can reach at most "400 /
    // 400".
    activity.wordCountView.setText(s.length() + " / " + 400);
  }
}
