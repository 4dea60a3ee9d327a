/*
 * Click listener that closes SalaryBillConfirmAC by calling its finish method.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

class SalaryBillConfirmBackListener implements View.OnClickListener{
	final SalaryBillConfirmAC activity;

	SalaryBillConfirmBackListener(SalaryBillConfirmAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
