/*
 * Binds a list of salary bills to rows showing each worker's logo, name, remarks and total salary.
 * The count and item lookups treat a null list as empty. Recycled rows reuse their cached holder
 * instead of searching the layout again.
 */
package com.melvetro.ent.main.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.ent.R;
import com.melvetro.ent.customview.CircleImageView;
import com.melvetro.ent.model.SalaryBill;
import com.melvetro.ent.tool.ImageUtils;

import java.util.List;

/**
 * 工资单发放列表 适配器
 *
 */
public class SalaryBillAdapter extends BaseAdapter{

	private List<SalaryBill> bills;
	private Context context;
	private LayoutInflater inflater;

	public SalaryBillAdapter(List<SalaryBill> bills, Context context) {
		super();
		this.bills = bills;
		this.context = context;
		// The inflater is created once here and reused for every new row.
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return bills == null ? 0 : bills.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null rather than throwing when no list was given.
		return bills == null ? null : bills.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SalaryBillViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ap_first_salary_confirm, null);
			viewHolder = new SalaryBillViewHolder(this);
			viewHolder.logoView = (CircleImageView) convertView.findViewById(R.id.ap_fsc_logo_civ);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.ap_fsc_name_tv);
			viewHolder.typeView = (TextView) convertView.findViewById(R.id.ap_fsc_type_tv);
			viewHolder.numView = (TextView) convertView.findViewById(R.id.ap_fsc_num_tv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (SalaryBillViewHolder) convertView.getTag();
		}
		// getView is only asked for positions below getCount, so the list is non-null here.
		SalaryBill bill = bills.get(position);
		//设置头像
		ImageUtils.loadImage(context, bill.getWorkerLogo(), viewHolder.logoView, R.drawable.ic_default_circle_img);
		viewHolder.nameView.setText(bill.getWorkerName());
		viewHolder.typeView.setText(bill.getMarks());
		// The total follows a fixed prefix character and is turned into text by string
		// concatenation.
		viewHolder.numView.setText("\uffe5" + bill.getSumsalary());
		return convertView;
	}
}
