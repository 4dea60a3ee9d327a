/*
 * Title bar back action for the password screen: a click simply finishes that activity.
 */
package com.melvetro.ent.set.ui;

import android.view.View;

class ModifyPwdFinishListener implements View.OnClickListener {
	
	final ModifyPwdAC activity;
	
	ModifyPwdFinishListener(ModifyPwdAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
