/*
 * Once the deadline calendar dialog is on screen, calls adjustDialogSize on the page's current
 * calendar view.
 */
package com.melvetro.ent.recruit.ui;

import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;

class DeadlineShowListener implements OnShowListener {
    final DeadlineClickListener owner;

    DeadlineShowListener(DeadlineClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        owner.page.calendarView.adjustDialogSize();
    }
}
