/*
 * Click listener that finishes the ChooseAddressAC activity it was built with, closing that screen
 * whenever the attached view is tapped.
 */
package com.melvetro.ent.company.ui;

import android.view.View;

class ChooseAddressBackListener implements View.OnClickListener {
    final ChooseAddressAC activity;

    ChooseAddressBackListener(ChooseAddressAC ac) {
        activity = ac;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
