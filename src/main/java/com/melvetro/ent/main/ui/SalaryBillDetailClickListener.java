/*
 * Click listener that asks SalaryBillDetailAC to load its salary details through
 * loadSalaryDetails.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

class SalaryBillDetailClickListener implements View.OnClickListener {
	final SalaryBillDetailAC activity;

	SalaryBillDetailClickListener(SalaryBillDetailAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadSalaryDetails();
	}
}
