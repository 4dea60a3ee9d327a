/*
 * On a tap in the county list, records the tapped Address's county on ChooseAddressAC and asks the
 * owner to save the address at that same list position.
 */
package com.melvetro.ent.company.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvetro.ent.company.model.Address;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseAddressAC owner;

    DistrictItemClickListener(ChooseAddressAC owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Address selectedAddress = (Address) parent.getItemAtPosition(position);
        owner.county = selectedAddress.getCounty();
        owner.saveAddress(position);
    }
}
