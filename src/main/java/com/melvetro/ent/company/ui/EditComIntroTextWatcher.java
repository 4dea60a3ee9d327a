/*
 * Watches the introduction box and acts only once each edit is complete: it sets the clear icon's
 * visibility depending on whether the text is empty, then refreshes the character counter.
 */
package com.melvetro.ent.company.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class EditComIntroTextWatcher implements TextWatcher {
    final EditComIntroduction activity;

    EditComIntroTextWatcher(EditComIntroduction ac) {
        activity = ac;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing to do

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nothing to do

    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        if (TextUtils.isEmpty(content)) {
            activity.clearIcon.setVisibility(View.VISIBLE);
        } else {
            activity.clearIcon.setVisibility(View.GONE);
        }
        // The counter shows the current length over a fixed 400, so for example 37 characters
        // displays "37 / 400"; it is rewritten after every change, including on the empty case as
        // "0 / 400".
        activity.wordCountTv.setText(new StringBuilder().append(s.length()).append(" / ").append(400).toString());
    }
}
