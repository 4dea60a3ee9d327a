/*
 * On a tap in the first list, stores the tapped entry's text as the owner's province, hides that
 * list, shows the city list and asks the owner to fill it through initCityList.
 */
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
        owner.provinceLv.setVisibility(View.GONE);
        owner.cityLv.setVisibility(View.VISIBLE);
        owner.initCityList();
    }
}
