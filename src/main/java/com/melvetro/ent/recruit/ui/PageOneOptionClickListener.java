/*
 * Item-click handler for the activity's option list. It closes the option popup when one exists
 * and hands the tapped row, cast to OptionModel, to the activity's applyOption.
 */
package com.melvetro.ent.recruit.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvetro.ent.model.OptionModel;

class PageOneOptionClickListener implements AdapterView.OnItemClickListener {
	final PubRecruitPageOneAc activity;

	PageOneOptionClickListener(PubRecruitPageOneAc activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.optionPopup != null) {
			activity.optionPopup.dismiss();
		}

		OptionModel option = (OptionModel) parent.getItemAtPosition(position);

		activity.applyOption(option);

	}
}
