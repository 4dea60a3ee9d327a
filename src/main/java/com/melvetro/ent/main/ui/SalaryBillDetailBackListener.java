/*
 * Click listener that closes SalaryBillDetailAC by calling its finish method.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

class SalaryBillDetailBackListener implements View.OnClickListener {
	final SalaryBillDetailAC activity;

	SalaryBillDetailBackListener(SalaryBillDetailAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
