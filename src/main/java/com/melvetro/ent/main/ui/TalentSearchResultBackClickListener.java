/*
 * Finishes the talent search result screen when its back control is clicked.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

class TalentSearchResultBackClickListener implements View.OnClickListener {

    final TalentSearchResultAC activity;

    TalentSearchResultBackClickListener(TalentSearchResultAC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
