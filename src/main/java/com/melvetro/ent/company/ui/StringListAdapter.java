/*
 * Shows a list of strings in ap_simple_select_info rows, with a check image visible only on rows
 * whose text equals the selected value. Selection is a plain string compared with equals, so every
 * row with a duplicate text is checked at once. Recycled rows are reused, but both child views are
 * looked up again on every getView call.
 */
package com.melvetro.ent.company.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.ent.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> items;
    /**
     * Starts as an empty string so equals always has a non-null receiver. After setSelected, call
     * notifyDataSetChanged so the check mark moves.
     */
    private String selected = "";

    public StringListAdapter(List<String> list, Context context) {
        this.items = list;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public String getItemText(int position) {
        return items == null ? null : items.get(position);
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.ap_simple_select_info, null);
        }
        TextView label = (TextView) itemView.findViewById(R.id.ap_ssi_tv);

        ImageView checkImg = (ImageView) itemView.findViewById(R.id.ap_ssi_iv);
        String itemValue = items.get(position);
        label.setText(itemValue);
        if (selected.equals(itemValue)) {
            checkImg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the image's space reserved, so checked and
            // unchecked rows lay out alike.
            checkImg.setVisibility(View.INVISIBLE);
        }
        return itemView;
    }
}
