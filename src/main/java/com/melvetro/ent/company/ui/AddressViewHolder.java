/*
 * Caches a row's TextView so AddressAdapter can rebind a recycled row without another lookup.
 */
package com.melvetro.ent.company.ui;

import android.widget.TextView;

class AddressViewHolder {

    final AddressAdapter adapter;
    TextView titleView;

    AddressViewHolder(AddressAdapter adapter) {
        this.adapter = adapter;
    }
}
