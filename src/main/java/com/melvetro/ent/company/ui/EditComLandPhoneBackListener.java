/*
 * Back-button listener for the landline editor: a tap finishes the held EditComLandPhoneAC without
 * saving anything.
 */
package com.melvetro.ent.company.ui;

import android.view.View;

class EditComLandPhoneBackListener implements View.OnClickListener {
    final EditComLandPhoneAC activity;

    EditComLandPhoneBackListener(EditComLandPhoneAC ac) {
        activity = ac;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
