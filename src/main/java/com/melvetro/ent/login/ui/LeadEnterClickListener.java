/*
 * Click listener for the guide's enter control; it hands off to LeadAC.finishLead to end the
 * guide.
 */
package com.melvetro.ent.login.ui;

import android.view.View;

/**
 * 引导收尾监听器，点击时结束引导界面，进入应用
 */
class LeadEnterClickListener implements View.OnClickListener {
	final LeadAC activity;

	LeadEnterClickListener(LeadAC activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishLead();
	}
}
