/*
 * Opens the shared shift popup at the bottom of the anchor view when a row's shift label is
 * tapped. It attaches a fresh OptionItemClickListener so the pick is sent for this row's employee
 * and position.
 */
package com.melvetro.ent.workschedule.adapter;

import android.view.Gravity;
import android.view.View;

import com.melvetro.ent.horn.model.HornEmployee;

class ScheduleOrderClickListener implements View.OnClickListener {
	private final HornEmployee employee;
	private final int position;
	final ScheduleDetailAdapter adapter;

	ScheduleOrderClickListener(ScheduleDetailAdapter adapter,
			HornEmployee employee, int position) {
		this.adapter= adapter;
		this.employee = employee;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.popupWindow.setAdapter(adapter.optionAdapter);
		adapter.popupWindow.showAtLocation(adapter.anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		adapter.popupWindow
				.setOnItemClickListener(new OptionItemClickListener(this,employee, position));
	}
}
