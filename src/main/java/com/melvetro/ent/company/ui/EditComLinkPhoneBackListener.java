/*
 * Back-button listener for the contact-phone editor; a tap finishes the held EditComLinkPhoneAC
 * and nothing is sent.
 */
package com.melvetro.ent.company.ui;

import android.view.View;

class EditComLinkPhoneBackListener implements View.OnClickListener {
    final EditComLinkPhoneAC activity;

    EditComLinkPhoneBackListener(EditComLinkPhoneAC ac) {
        activity = ac;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
