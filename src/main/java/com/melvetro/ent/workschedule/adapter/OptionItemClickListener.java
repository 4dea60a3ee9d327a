/*
 * Reacts to a pick in the shift popup for one employee row: it closes the popup and, when the pick
 * differs from the current shift, posts message 0 with the change to the detail adapter's handler.
 */
package com.melvetro.ent.workschedule.adapter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melvetro.ent.horn.model.HornEmployee;
import com.melvetro.ent.model.OptionModel;

class OptionItemClickListener implements AdapterView.OnItemClickListener {

	private final HornEmployee employee;
	private final int position;
	final ScheduleOrderClickListener parent;

	OptionItemClickListener(ScheduleOrderClickListener parent, HornEmployee employee,
			int position) {
		this.parent = parent;
		this.employee = employee;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (this.parent.adapter.popupWindow != null) {
			this.parent.adapter.popupWindow.dismiss();
		}
		OptionModel optionModel = (OptionModel) parent
				.getItemAtPosition(position);
		// extra2 holds the employee's current shift id, so choosing the shift they already have
		// sends nothing.
		if (!TextUtils.equals(employee.getExtra2(), optionModel.getRequestValue())) {
			
			Message message = this.parent.adapter.handler.obtainMessage();
			message.what = 0;
			Bundle data = new Bundle();
			data.putString("uopenid", employee.getOpenId());
			data.putString("setupid", optionModel.getRequestValue());
			// The position parameter here is the option's index in the popup, so the outer field
			// is named explicitly to send the employee row's index.
			data.putString("position", String.valueOf(OptionItemClickListener.this.position));
			data.putString("OrderName", optionModel.getDisContent());
			message.obj = data;
			this.parent.adapter.handler.sendMessage(message);
		}
	}
}
