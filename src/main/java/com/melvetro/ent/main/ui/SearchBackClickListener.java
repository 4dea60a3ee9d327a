/*
 * Closes the talent search screen when its back control is clicked, by finishing the activity.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {

    final TalentSearchAC activity;

    SearchBackClickListener(TalentSearchAC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
