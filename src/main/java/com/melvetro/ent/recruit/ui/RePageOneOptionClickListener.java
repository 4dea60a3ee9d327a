/*
 * Item-click handler for the activity's option list. It closes the select popup when one exists
 * and hands the tapped row, cast to OptionModel, to the activity's applyOption.
 */
package com.melvetro.ent.recruit.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvetro.ent.model.OptionModel;

class RePageOneOptionClickListener implements AdapterView.OnItemClickListener {
	final RePubRecruitPageOneAc activity;

	RePageOneOptionClickListener(RePubRecruitPageOneAc activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.selectPopup != null) {
			activity.selectPopup.dismiss();
		}

		OptionModel option = (OptionModel) parent.getItemAtPosition(position);

		activity.applyOption(option);

	}
}
