/*
 * Receives item clicks on the talent pool list. The body is empty, so tapping a row does nothing
 * apart from the avatar's own listener.
 */
package com.melvetro.ent.main.ui;

import android.view.View;
import android.widget.AdapterView;

class TalentPoolItemClickListener implements AdapterView.OnItemClickListener {

    final TalentPoolAC activity;

    TalentPoolItemClickListener(TalentPoolAC activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
