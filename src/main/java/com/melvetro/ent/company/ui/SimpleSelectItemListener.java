/*
 * Reads the tapped row's string from the owner's items list by position and hands it to
 * returnResult. The position must index the same list that the adapter displays.
 */
package com.melvetro.ent.company.ui;

import android.view.View;
import android.widget.AdapterView;

class SimpleSelectItemListener implements AdapterView.OnItemClickListener {

    final SimpleSelectInfoAC owner;

    SimpleSelectItemListener(SimpleSelectInfoAC owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final String selectedValue = owner.items.get(position);
        owner.returnResult(selectedValue);
    }
}
