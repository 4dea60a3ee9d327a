package com.melvetro.ent.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.ent.R;
import com.melvetro.ent.model.OptionModel;
import com.melvetro.ent.tool.LogUtils;

import java.util.ArrayList;

public class SimpleSelectAdapter extends BaseAdapter {

	private ArrayList<OptionModel> options;
	private ArrayList<OptionModel> selected;
	private LayoutInflater inflater;
	private Context context;

	public SimpleSelectAdapter(Context context, ArrayList<OptionModel> options,
			ArrayList<OptionModel> selected) {
		this.options = options;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.selected = selected;
	}

	public OptionModel getOption(int position) {
		return options == null ? null : options.get(position);
	}

	@Override
	public int getCount() {
		return options == null ? 0 : options.size();
	}

	@Override
	public Object getItem(int position) {
		return getOption(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogUtils.v("YXD10", "SimpleSelectInfo2Adapter getView");
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ap_simple_select_info, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.ap_ssi_tv);
		ImageView iv = (ImageView) convertView.findViewById(R.id.ap_ssi_iv);
		OptionModel option = options.get(position);
		tv.setText(option.getDisContent());
		// 初始化选中的项
		if (selected != null && selected.contains(option)) {
			iv.setVisibility(View.VISIBLE);
		} else {
			iv.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
