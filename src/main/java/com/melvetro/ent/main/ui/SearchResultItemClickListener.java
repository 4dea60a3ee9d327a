/*
 * Receives item clicks on the search result list for its activity. The callback body is empty, so
 * tapping a result row does nothing.
 */
package com.melvetro.ent.main.ui;

import android.view.View;
import android.widget.AdapterView;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

    final TalentSearchResultAC activity;

    SearchResultItemClickListener(TalentSearchResultAC activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, final int pos, long id) {
    }
}
