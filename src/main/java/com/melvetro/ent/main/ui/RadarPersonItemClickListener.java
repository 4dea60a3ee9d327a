/*
 * Toggles the checked state of a tapped person, keeps the host's selectedPersons in step, then
 * redraws the list.
 */
package com.melvetro.ent.main.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvetro.ent.main.entity.PersonEntity;

class RadarPersonItemClickListener implements AdapterView.OnItemClickListener {
	final RadarPersonListAc host;

	RadarPersonItemClickListener(RadarPersonListAc host) {
		this.host=host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count one row ahead of the persons, so position 1 maps to index 0. Statuses
		// other than 0 or 1 are left unchanged.
		PersonEntity person = host.adapter.getPerson(position - 1);
		if (person.getStatus() == 0) {
			person.setStatus(1);// checked
			host.selectedPersons.add(person);
		} else if (person.getStatus() == 1) {
			person.setStatus(0);// unchecked
			host.selectedPersons.remove(person);
		}
		host.adapter.notifyDataSetChanged();
	}
}
