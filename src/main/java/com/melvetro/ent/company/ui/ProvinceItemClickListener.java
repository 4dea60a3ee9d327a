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
        owner.provinceList.setVisibility(View.GONE);
        owner.cityList.setVisibility(View.GONE);
        owner.countyList.setVisibility(View.VISIBLE);
        owner.counties = new ArrayList<>();
        owner.countyAdapter = new CompanyAddressAdapter(owner.counties, owner);
        owner.countyList.setAdapter(owner.countyAdapter);
        owner.loadCities(owner.city);
    }
}
