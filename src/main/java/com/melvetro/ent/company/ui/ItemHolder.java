/*
 * Holds a label TextView together with the CompanyAddressAdapter it was constructed with.
 */
package com.melvetro.ent.company.ui;

import android.widget.TextView;

class ItemHolder {
    final CompanyAddressAdapter adapter;
    TextView label;

    ItemHolder(CompanyAddressAdapter a) {
        adapter = a;
    }
}
