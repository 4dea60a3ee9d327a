/*
 * Handles a tap in the host's option list: it dismisses the work-type popup if one exists, then
 * passes the tapped item to the host's onOptionSelected.
 */
package com.melvetro.ent.main.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvetro.ent.model.OptionModel;

class RadarItemClickListener implements AdapterView.OnItemClickListener{
	final RadarAc host;

	RadarItemClickListener(RadarAc host) {
		this.host=host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (host.workTypePopup != null) {
			host.workTypePopup.dismiss();
		}
		// The cast assumes the list's adapter supplies OptionModel items.
		OptionModel option = (OptionModel) parent.getItemAtPosition(position);
		host.onOptionSelected(option);
	}
}
