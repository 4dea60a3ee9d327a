/*
 * Binds Address records to ap_choose_address rows and shows each record's county.
 * ProvinceItemClickListener installs it as the county list's adapter. Rows are recycled through an
 * ItemHolder kept as the view tag, so the label lookup happens only when a row is inflated. A null
 * list gives zero rows and a null item.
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

public class CompanyAddressAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared by reference with the owner's counties list, so records appended there appear after
     * notifyDataSetChanged.
     */
    private ArrayList<Address> items;
    private LayoutInflater inflater;

    public CompanyAddressAdapter(ArrayList<Address> list, Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        ItemHolder itemHolder;
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.ap_choose_address, null);
            itemHolder = new ItemHolder(this);
            itemHolder.label = (TextView) itemView.findViewById(R.id.ap_cadd_tv);
            itemView.setTag(itemHolder);
        } else {
            // This method only ever sets the tag to an ItemHolder, so the cast holds for rows this
            // adapter inflated.
            itemHolder = (ItemHolder) itemView.getTag();
        }
        Address item = items.get(position);
        itemHolder.label.setText(item.getCounty());
        return itemView;
    }
}
