/*
 * Shows the recruit unread dot on the host screen when applications exist, and hides it while
 * keeping its space when none exist.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

class MainVisibilityListener implements ApplyStateListener {
	final MainAc host;


	MainVisibilityListener(MainAc host) {
		this.host=host;
	}

	@Override
	public void onHasApplications() {
		host.recruitUnreadPoint.setVisibility(View.VISIBLE);
	}

	@Override
	public void onNoApplications() {
		host.recruitUnreadPoint.setVisibility(View.INVISIBLE);
	}
}
