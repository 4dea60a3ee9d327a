/*
 * Back-button listener for the type picker; a tap finishes the held SelectTypeInfoAC without
 * saving a choice.
 */
package com.melvetro.ent.company.ui;

import android.view.View;

class SelectTypeBackListener implements View.OnClickListener {
    final SelectTypeInfoAC activity;

    SelectTypeBackListener(SelectTypeInfoAC ac) {
        activity = ac;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
