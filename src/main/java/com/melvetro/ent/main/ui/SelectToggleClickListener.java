/*
 * Toggles a search row's selection. State 0 becomes 1 and the talent joins the adapter's selected
 * list. State 1 becomes 0, the talent leaves the list, and empty message 0 goes to the handler.
 * The list is redrawn afterward.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

import com.melvetro.ent.main.model.TalentPool;

class SelectToggleClickListener implements View.OnClickListener {
    final TalentSearchAdapter adapter;
    private final TalentPool talentPool;

    SelectToggleClickListener(TalentSearchAdapter adapter, TalentPool talentPool) {
        this.adapter = adapter;
        this.talentPool = talentPool;
    }

    @Override
    public void onClick(View v) {
        if (talentPool.getSelectedState() == 0) {
            talentPool.setSelectedState(1);
            adapter.selectedTalents.add(talentPool);
        } else if (talentPool.getSelectedState() == 1) {
            talentPool.setSelectedState(0);
            adapter.selectedTalents.remove(talentPool);
            adapter.handler.sendEmptyMessage(0);
        }
        // Any state other than 0 or 1 changes nothing, but the list still redraws.
        adapter.notifyDataSetChanged();
    }
}
