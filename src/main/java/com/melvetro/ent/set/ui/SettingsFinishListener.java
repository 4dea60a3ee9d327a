/*
 * Title bar back action for the settings screen: a click simply finishes that activity.
 */
package com.melvetro.ent.set.ui;

import android.view.View;

class SettingsFinishListener implements View.OnClickListener {
	
	final SettingsAC activity;
	
	SettingsFinishListener(SettingsAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
