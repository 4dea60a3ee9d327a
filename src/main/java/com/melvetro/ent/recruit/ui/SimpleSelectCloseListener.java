/*
 * Closes the SimpleSelectInfo2 screen on click without calling finishWithSelection, so no picked
 * options are handed on.
 */
package com.melvetro.ent.recruit.ui;

import android.view.View;

class SimpleSelectCloseListener implements View.OnClickListener {
    final SimpleSelectInfo2 activity;

    SimpleSelectCloseListener(SimpleSelectInfo2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
