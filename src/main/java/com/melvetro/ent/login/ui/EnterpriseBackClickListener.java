/*
 * Back-button click handler for the enterprise registration screen; a click just finishes
 * RegisterEnterpriseAC, with no checks or saving first.
 */
package com.melvetro.ent.login.ui;

import android.view.View;

class EnterpriseBackClickListener implements View.OnClickListener{

    final RegisterEnterpriseAC activity;

    EnterpriseBackClickListener(RegisterEnterpriseAC activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
