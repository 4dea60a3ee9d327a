/*
 * Back-button listener for the address editor: a tap finishes the held EditComAddressAC, leaving
 * the screen without submitting anything.
 */
package com.melvetro.ent.company.ui;

import android.view.View;

class EditComAddressBackListener implements View.OnClickListener {
    final EditComAddressAC activity;

    EditComAddressBackListener(EditComAddressAC ac) {
        activity = ac;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
