/*
 * Handles a pick in the search option list. It dismisses the option popup when one exists, then
 * passes the OptionModel at the tapped position to the search activity's applyOption.
 */
package com.melvetro.ent.main.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvetro.ent.model.OptionModel;

class SearchOptionClickListener implements AdapterView.OnItemClickListener {

    final TalentSearchAC activity;

    SearchOptionClickListener(TalentSearchAC activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos,
                            long id) {
        if (activity.optionPopup != null)
            activity.optionPopup.dismiss();
        OptionModel option = (OptionModel) parent
                .getItemAtPosition(pos);
        activity.applyOption(option);
    }
}
