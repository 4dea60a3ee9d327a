/*
 * Binds a list of employees to rows showing portrait, name, interest and current shift, and lets
 * each row's shift label open a shared popup of shift choices. The choices are built once from
 * parallel lists of shift ids and names. Tapping a label goes through ScheduleOrderClickListener
 * and then OptionItemClickListener, and the pick is reported through the handler the caller
 * supplied. The popup, option adapter, anchor view and handler are package-visible because those
 * listeners read them directly.
 */
package com.melvetro.ent.workschedule.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.ent.R;
import com.melvetro.ent.customview.CircleImageView;
import com.melvetro.ent.customview.OptionAdapter;
import com.melvetro.ent.customview.OptionPopup;
import com.melvetro.ent.horn.model.HornEmployee;
import com.melvetro.ent.model.OptionModel;
import com.melvetro.ent.tool.ImageUtils;

import java.util.ArrayList;

public class ScheduleDetailAdapter extends BaseAdapter {

	private ArrayList<HornEmployee> employees;
	private ArrayList<String> setupIds;
	private ArrayList<String> setupNames;
	Handler handler;
	private Context context;
	View anchorView;
	OptionPopup popupWindow;
	OptionAdapter optionAdapter;
	private ArrayList<OptionModel> optionModels;

	public ScheduleDetailAdapter() {
		this.setupIds = new ArrayList<String>();
		this.setupNames = new ArrayList<String>();
		buildOptions();
	}

	public ScheduleDetailAdapter(Context context,
			ArrayList<HornEmployee> employees,
			ArrayList<String> setupIds, ArrayList<String> setupNames,
			View anchorView, Handler handler) {
		this.context = context;
		this.employees = employees;
		this.setupIds = setupIds;
		this.setupNames = setupNames;
		this.anchorView = anchorView;
		this.handler = handler;

		// The context is cast to Activity for the popup, so the caller must pass an Activity or
		// construction throws ClassCastException.
		popupWindow = new OptionPopup((Activity) context);
		buildOptions();
	}

	/**
	 * Pairs setupIds[i] with setupNames[i] by index; for example, ids ["7","9"] with names
	 * ["Early","Late"] give two options. setupNames must be at least as long as setupIds.
	 */
	private void buildOptions() {
		optionModels = new ArrayList<OptionModel>();
		for (int i = 0; i < setupIds.size(); i++) {
			OptionModel optionModel = new OptionModel();
			optionModel.setType(OptionModel.TYPE_ORDER_WORK_TIME);
			optionModel.setDisContent(setupNames.get(i));
			optionModel.setRequestValue(setupIds.get(i));
			optionModels.add(optionModel);
		}
		optionAdapter = new OptionAdapter(context, optionModels);
	}

	public HornEmployee getEmployee(int position) {
		return employees.get(position);
	}

	@Override
	public int getCount() {
		return employees.size();
	}

	@Override
	public Object getItem(int position) {
		return getEmployee(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_ws_detial_item, null);
			viewHolder = new DetailViewHolder(this);
			viewHolder.portraitView = (CircleImageView) convertView
					.findViewById(R.id.ap_ws_detial_portrait);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.ap_ws_detial_title_tv);
			viewHolder.skillView = (TextView) convertView
					.findViewById(R.id.ap_ws_detial_skill_tv);
			viewHolder.orderView = (TextView) convertView
					.findViewById(R.id.ap_ws_detial_order_tv);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DetailViewHolder) convertView.getTag();
		}
		viewHolder.orderView.setTag(optionAdapter);

		HornEmployee employee = employees.get(position);
		ImageUtils.loadHeadPortraitImage(context, employee.getAvatar(),
				viewHolder.portraitView);
		viewHolder.titleView.setText(employee.getName());
		viewHolder.skillView.setText(employee.getInterest());
		// extra3 carries the shift name filled in by ScheduleEmpListResponse; an empty name shows
		// the unscheduled label instead.
		if (employee.getExtra3().isEmpty()) {
			viewHolder.orderView.setText("未排班");
		}else {
			viewHolder.orderView.setText(employee.getExtra3());			
		}
		// A fresh listener on each bind ties the label to this row's employee and position, since
		// a recycled view may have shown another row before.
		viewHolder.orderView
				.setOnClickListener(new ScheduleOrderClickListener(this, employee, position));
		return convertView;
	}

}
