/*
 * Back-button listener for the email editor; a tap finishes the held EditComEmailAC without
 * sending anything.
 */
package com.melvetro.ent.company.ui;

import android.view.View;

class EditComEmailBackListener implements View.OnClickListener {
    final EditComEmailAC activity;

    EditComEmailBackListener(EditComEmailAC ac) {
        activity = ac;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
