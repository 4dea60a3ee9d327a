/*
 * Back-button listener for the contact-person editor that finishes the held EditComLinkManAC when
 * tapped.
 */
package com.melvetro.ent.company.ui;

import android.view.View;

class EditComLinkManBackListener implements View.OnClickListener {
    final EditComLinkManAC activity;

    EditComLinkManBackListener(EditComLinkManAC ac) {
        activity = ac;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
