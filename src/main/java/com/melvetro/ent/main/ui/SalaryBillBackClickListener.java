/*
 * Click listener that closes SalaryBillAC by calling its finish method.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

class SalaryBillBackClickListener implements View.OnClickListener {
	final SalaryBillAC activity;

	SalaryBillBackClickListener(SalaryBillAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
