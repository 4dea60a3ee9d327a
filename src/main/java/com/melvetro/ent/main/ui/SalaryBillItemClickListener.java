/*
 * Opens SalaryBillConfirmAC for the tapped part-time job, passing the job converted to a
 * String-keyed map as the dataMap extra.
 */
package com.melvetro.ent.main.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvetro.ent.model.PartTimeJob;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

class SalaryBillItemClickListener implements AdapterView.OnItemClickListener {
	final SalaryBillAC activity;

	SalaryBillItemClickListener(SalaryBillAC activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PartTimeJob job = (PartTimeJob) parent.getItemAtPosition(position);
		HashMap<String, String> data = Tools.convertToHashMap(job);
		Intent intent = new Intent(activity, SalaryBillConfirmAC.class);
		intent.putExtra("dataMap", data);
		activity.startActivity(intent);
	}
}
