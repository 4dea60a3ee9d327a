/*
 * Back-button listener for the introduction editor that just finishes the held EditComIntroduction
 * screen.
 */
package com.melvetro.ent.company.ui;

import android.view.View;

class EditComIntroBackListener implements View.OnClickListener {
    final EditComIntroduction activity;

    EditComIntroBackListener(EditComIntroduction ac) {
        activity = ac;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
