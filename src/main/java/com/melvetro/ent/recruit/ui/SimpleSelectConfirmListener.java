/*
 * Hands the picked options to finishWithSelection on click. A null or empty selection is passed as
 * null, so the receiver sees a single case for nothing picked.
 */
package com.melvetro.ent.recruit.ui;

import android.view.View;

class SimpleSelectConfirmListener implements View.OnClickListener {
    final SimpleSelectInfo2 activity;

    SimpleSelectConfirmListener(SimpleSelectInfo2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedOptions != null && activity.selectedOptions.size() > 0) {
            activity.finishWithSelection(activity.selectedOptions);
        } else {
            activity.finishWithSelection(null);
        }
    }
}
