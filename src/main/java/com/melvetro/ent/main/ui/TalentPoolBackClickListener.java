/*
 * Finishes the talent pool activity when its back control is clicked.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

class TalentPoolBackClickListener implements View.OnClickListener {

    final TalentPoolAC activity;

    TalentPoolBackClickListener(TalentPoolAC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
