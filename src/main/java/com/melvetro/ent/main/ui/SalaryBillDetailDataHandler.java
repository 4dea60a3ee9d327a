/*
 * Applies the salary-detail reply to SalaryBillDetailAC and picks a screen state. A positive count
 * stores the detail list and total salary and shows state 0. A count of zero or less shows state
 * 1. A failure toasts its description and shows state 2. The shared LoadingDialog is dismissed
 * afterwards in every case.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.customview.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

class SalaryBillDetailDataHandler extends DialogHandler {
	final SalaryBillDetailAC activity;

	public SalaryBillDetailDataHandler(SalaryBillDetailAC activity) {
		super(false);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;

		switch (msg.what) {
			case 0:
				// count arrives as a String; a non-numeric value throws before any state is shown.
				if (Integer.parseInt((String) data.get("count")) > 0) {
					activity.salaryDetails = (ArrayList) data
							.get("salaryDetailList");
					activity.salary = (Float) data
							.get("totalSumSalary");
					activity.showState(0);
				}else{
					activity.showState(1);
				}
				break;
			case 1:
				String dec = (String) data.get("resultDec");
				Toast.makeText(activity, dec, Toast.LENGTH_SHORT).show();
				activity.showState(2);
				break;
			default:
				break;
		}
		LoadingDialog.getInstance().dismiss();
	}
}
