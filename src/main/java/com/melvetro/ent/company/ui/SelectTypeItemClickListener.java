/*
 * Forwards list taps to SelectTypeInfoAC through its static dispatchItemSelected, passing only the
 * position and ignoring the parent, the row view and the row id.
 */
package com.melvetro.ent.company.ui;

import android.view.View;
import android.widget.AdapterView;

class SelectTypeItemClickListener implements AdapterView.OnItemClickListener {
    final SelectTypeInfoAC activity;

    SelectTypeItemClickListener(SelectTypeInfoAC ac) {
        activity = ac;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectTypeInfoAC.dispatchItemSelected(activity, position);
    }
}
