/*
 * Closes the host screen by finishing it whenever the attached view is clicked.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

class RadarBackClickListener implements View.OnClickListener {

	final RadarBaseOpChooseAc host;

	RadarBackClickListener(RadarBaseOpChooseAc host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.finish();
	}
}
