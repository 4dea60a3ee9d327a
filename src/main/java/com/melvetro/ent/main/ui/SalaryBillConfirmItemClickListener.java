/*
 * Opens SalaryBillDetailAC for the tapped salary row. The row is converted into an Integer-keyed
 * map, one entry is added from the activity's extras, and the job title, position, time range and
 * the activity's status are passed as extras. The screen is started for a result with request code
 * 13.
 */
package com.melvetro.ent.main.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvetro.ent.model.SalaryBill;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

class SalaryBillConfirmItemClickListener implements AdapterView.OnItemClickListener {
	final SalaryBillConfirmAC activity;

	SalaryBillConfirmItemClickListener(SalaryBillConfirmAC activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SalaryBill bill = (SalaryBill) parent.getItemAtPosition(position);
		HashMap<Integer, String> data = Tools.convertToHashMap(bill);
		// Key 8 is the job id, which the salary rows lack: the part-time id of this sheet.
		data.put(8, activity.extras.get("partTimeId"));
		Intent intent = new Intent(activity, SalaryBillDetailAC.class);
		intent.putExtra("dataMap", data);
		intent.putExtra("status", activity.status);
		intent.putExtra("jobName", (String) activity.extras.get("advertisetitle"));
		intent.putExtra("jobKind", (String) activity.extras.get("advertisePosition"));
		// jobType joins the two time extras with a dash. Values A and B give "A-B", and a missing
		// extra appears as "null".
		intent.putExtra("jobType", activity.extras.get("expiretime") + "-"
                + activity.extras.get("sumarisetime"));
		activity.startActivityForResult(intent, 13);
	}
}
