/*
 * Click listener that finishes the web view activity it was built with.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

class SimpleWebViewBackListener implements View.OnClickListener {
	
	final SimpleWebViewAC activity;

	SimpleWebViewBackListener(SimpleWebViewAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
