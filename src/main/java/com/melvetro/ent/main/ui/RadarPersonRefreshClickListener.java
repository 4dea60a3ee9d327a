/*
 * On click, asks the host to send its notification. The clicked view is not inspected.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

class RadarPersonRefreshClickListener implements View.OnClickListener {
	final RadarPersonListAc host;

	RadarPersonRefreshClickListener(RadarPersonListAc host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.sendNotification();
	}
}
