/*
 * Handles a tap in the second list of ChooseAddressAC. It stores the tapped Address's city, hides
 * the first two lists and shows the county list. A fresh counties list and CompanyAddressAdapter
 * are installed before loadCities is called with the chosen city, so records appended to counties
 * afterwards start from an empty list.
 */
package com.melvetro.ent.company.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import com.melvetro.ent.company.model.Address;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseAddressAC owner;

    ProvinceItemClickListener(ChooseAddressAC owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Address selectedAddress = (Address) parent.getItemAtPosition(position);
        owner.city = selectedAddress.getCity();
        owner.provinceLv.setVisibility(View.GONE);
        owner.cityLv.setVisibility(View.GONE);
        owner.countyLv.setVisibility(View.VISIBLE);
        owner.counties = new ArrayList<>();
        owner.countyAdapter = new CompanyAddressAdapter(owner.counties, owner);
        owner.countyLv.setAdapter(owner.countyAdapter);
        owner.loadCities(owner.city);
    }
}
