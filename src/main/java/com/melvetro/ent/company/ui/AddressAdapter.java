/*
 * Binds a list of Address records to ListView rows and shows each record's city in the
 * ap_choose_address layout. getView reuses recycled rows through an AddressViewHolder kept as the
 * row's tag, so the label lookup runs only when a row is first inflated. getCount treats a null
 * list as empty and getItem returns null for it, but getView reads the list directly.
 */
package com.melvetro.ent.company.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.ent.R;
import com.melvetro.ent.company.model.Address;

import java.util.ArrayList;

public class AddressAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference, so later changes to the caller's list show up only after
     * notifyDataSetChanged.
     */
    private ArrayList<Address> items;

    public AddressAdapter(ArrayList<Address> list, Context context) {
        this.items = list;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot, not the record, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        AddressViewHolder viewHolder;
        if (itemView == null) {
            // Inflated with a null parent, so the row root's layout params are not resolved
            // against the ListView.
            itemView = inflater.inflate(R.layout.ap_choose_address, null);
            viewHolder = new AddressViewHolder(this);
            viewHolder.titleView = (TextView) itemView.findViewById(R.id.ap_cadd_tv);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (AddressViewHolder) itemView.getTag();
        }
        Address item = items.get(position);
        viewHolder.titleView.setText(item.getCity());
        return itemView;
    }
}
