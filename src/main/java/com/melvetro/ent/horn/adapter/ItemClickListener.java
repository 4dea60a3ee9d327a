/*
 * Toggles an employee when its row is tapped. State 0 becomes 1 and the employee joins the
 * selection list. Any other state becomes 0, the employee is removed from the list, and the
 * adapter's handler gets an empty message with what 0.
 */
package com.melvetro.ent.horn.adapter;

import android.view.View;

import com.melvetro.ent.horn.model.HornEmployee;

class ItemClickListener implements View.OnClickListener {
	final GatherHornAdapter adapter;
	private final HornEmployee employee;

	ItemClickListener(GatherHornAdapter adapter, HornEmployee employee) {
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
