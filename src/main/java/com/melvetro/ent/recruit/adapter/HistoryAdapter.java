package com.melvetro.ent.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.ent.R;
import com.melvetro.ent.recruit.model.RecruitHistoryItem;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter {
	private ArrayList<RecruitHistoryItem> items;
	private Context context;
	public HistoryAdapter(Context context, ArrayList<RecruitHistoryItem> items){
		this.context = context;
		this.items = items;
	}

	public RecruitHistoryItem getEntry(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder historyViewHolder = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_history_templet_item, null);
			historyViewHolder = new HistoryViewHolder();
			historyViewHolder.titleView = (TextView) convertView
					.findViewById(R.id.ap_ht_title_tv);
			historyViewHolder.selectIcon = (ImageView) convertView
					.findViewById(R.id.ap_ht_select_iv);
			convertView.setTag(historyViewHolder);
		} else {
			historyViewHolder = (HistoryViewHolder) convertView.getTag();
		}

		RecruitHistoryItem item = items.get(position);
		historyViewHolder.titleView.setText(item.getAdvertiseTitle().trim());
		if(0 == item.getType()){
			historyViewHolder.selectIcon.setVisibility(View.INVISIBLE);
		}else if(1 == item.getType()){
			historyViewHolder.selectIcon.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
