/*
 * Runs the same toggle for taps on the selected marker. The state flips between 0 and 1, the
 * shared selection list is kept in step, and a deselect also sends what 0 to the handler. The list
 * then redraws.
 */
package com.melvetro.ent.horn.adapter;

import android.view.View;

import com.melvetro.ent.horn.model.HornEmployee;

class SelectClickListener implements View.OnClickListener {
	final GatherHornAdapter adapter;
	private final HornEmployee employee;

	SelectClickListener(GatherHornAdapter adapter, HornEmployee employee) {
		this.adapter = adapter;
		this.employee = employee;
	}

	@Override
	public void onClick(View v) {
		if (employee.getState() == 0) {
			employee.setState(1);
			adapter.selectedEmployees.add(employee);
		} else {
			employee.setState(0);
			adapter.selectedEmployees.remove(employee);
			adapter.handler.sendEmptyMessage(0x0);
		}
		adapter.notifyDataSetChanged();
	}
}
