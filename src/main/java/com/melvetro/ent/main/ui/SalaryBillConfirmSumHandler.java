/*
 * Shows the bill totals on SalaryBillConfirmAC. On success it shows the overall sum plus the
 * unconfirmed and confirmed amounts, with 元 after the last two; on failure it shows a toast. When
 * built with reload set, it then swaps in a new empty bill list and calls setAdapterAndLoad,
 * whichever way the request went.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;

import java.util.ArrayList;
import java.util.HashMap;

class SalaryBillConfirmSumHandler extends DialogHandler {
	final SalaryBillConfirmAC activity;
	private boolean reload;

	public SalaryBillConfirmSumHandler(SalaryBillConfirmAC activity, boolean reload) {
		this.activity = activity;
		this.reload = reload;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Returns before touching views or reloading once the activity is finishing.
		if(activity.isFinishing()) return;

		HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;

		switch (msg.what) {
			case 0:
				activity.sumText.setText((String)data.get("sum"));
				activity.tab1NumText.setText((String)data.get("noConfirm")
                        + "元");
				activity.tab2NumText.setText((String)data.get("isConfirm")
                        + "元");
				break;
			case 1:
				String dec = (String) data.get("resultDec");
				Toast.makeText(activity, dec, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}

		if (reload) {
			// A new list object replaces the old one instead of clearing it, before the adapter is
			// set and loading starts.
			activity.bills = new ArrayList<>();
			activity. setAdapterAndLoad();
		}
	}
}
