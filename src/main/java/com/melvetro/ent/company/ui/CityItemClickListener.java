package com.melvetro.ent.company.ui;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseAddressAC owner;

    CityItemClickListener(ChooseAddressAC owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.province = owner.provinces.get(position).toString();
        owner.provinceList.setVisibility(View.GONE);
        owner.cityList.setVisibility(View.VISIBLE);
        owner.initCityList();
    }
}
