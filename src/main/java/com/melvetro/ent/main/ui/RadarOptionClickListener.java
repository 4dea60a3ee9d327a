/*
 * Handles a tap in the host's option popup. The popup is dismissed first if it exists, then the
 * tapped item, cast to OptionModel, goes to the host's onOptionSelected.
 */
package com.melvetro.ent.main.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvetro.ent.model.OptionModel;

class RadarOptionClickListener implements AdapterView.OnItemClickListener {
	final RadarBaseOpChooseAc host;

	RadarOptionClickListener(RadarBaseOpChooseAc host) {
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (host.optionPopup != null) {
			host.optionPopup.dismiss();
		}
		{
			OptionModel option = (OptionModel) parent.getItemAtPosition(position);
			host.onOptionSelected(option);
		}
	}
}
