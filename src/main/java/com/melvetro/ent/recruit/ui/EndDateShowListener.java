/*
 * Once the end date calendar dialog is on screen, calls adjustDialogSize on the page's current
 * calendar view.
 */
package com.melvetro.ent.recruit.ui;

import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;

class EndDateShowListener implements OnShowListener {


    final EndDateClickListener owner;

    EndDateShowListener(EndDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        owner.page.calendarView.adjustDialogSize();
    }
}
