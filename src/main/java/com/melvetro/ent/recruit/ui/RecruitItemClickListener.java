/*
 * Opens OnHandleAc for a tapped row, passing that item's id under "parttimeid". Only tab 0 reacts,
 * so taps on the other tabs do nothing.
 */
package com.melvetro.ent.recruit.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RecruitItemClickListener implements AdapterView.OnItemClickListener {
    final RecruitListFragment fragment;

    RecruitItemClickListener(RecruitListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if (fragment.currentTab == 0) {
            Intent toOnHandle = new Intent(fragment.activity, OnHandleAc.class);
            // The tap position is one ahead of the list index, so row 1 opens list entry 0.
            toOnHandle.putExtra("parttimeid", fragment.list.get(pos - 1).getId());
            fragment.activity.startActivity(toOnHandle);
        }
    }
}
