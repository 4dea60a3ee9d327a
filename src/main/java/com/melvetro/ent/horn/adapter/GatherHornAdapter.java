/*
 * Binds a list of HornEmployee rows to a list view, showing each one's avatar, name and interest,
 * and marking the row selected from the employee's state. The caller passes in the employee list,
 * a shared selection list and a Handler, and the adapter keeps those references. Click listeners
 * built for each row flip the employee's state and update the shared selection list. They then
 * call notifyDataSetChanged so getView redraws the marker.
 */
package com.melvetro.ent.horn.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.ent.R;
import com.melvetro.ent.customview.CircleImageView;
import com.melvetro.ent.horn.model.HornEmployee;
import com.melvetro.ent.tool.ImageUtils;

import java.util.ArrayList;
import java.util.LinkedList;

public class GatherHornAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<HornEmployee> employees;
	/**
	 * handler and selectedEmployees are package-visible so the click listeners in this package can
	 * reach them directly.
	 */
	Handler handler;
	LinkedList<HornEmployee> selectedEmployees;

	public GatherHornAdapter() {
		super();
	}

	public GatherHornAdapter(Context context,
			ArrayList<HornEmployee> employees,
			LinkedList<HornEmployee> selectedEmployees, Handler handler) {
		super();
		this.context = context;
		this.employees = employees;
		this.selectedEmployees = selectedEmployees;
		this.handler = handler;
	}

	public HornEmployee getEmployee(int position) {
		return employees.get(position);
	}

	public int getCount() {
		return employees.size();
	}

	public Object getItem(int position) {
		return getEmployee(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A recycled convertView brings its holder back through the tag. A new row is inflated once
	 * and its views are looked up once, then cached in a holder.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		GatherHornViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_gather_horn, null);
			holder = new GatherHornViewHolder(this);
			holder.contentLayout = (RelativeLayout) convertView
					.findViewById(R.id.ap_gh_content_rl);
			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.ap_gh_selected_pritrait);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.ap_gh_name_tv);
			holder.skillView = (TextView) convertView
					.findViewById(R.id.ap_gh_skill_tv);
			holder.selectedView = (TextView) convertView
					.findViewById(R.id.ap_gh_selected_tv);
			convertView.setTag(holder);
		} else {
			holder = (GatherHornViewHolder) convertView.getTag();
		}
		// position is assumed to be within the list; employees.get throws otherwise.
		HornEmployee employee = employees.get(position);
		ImageUtils.loadImage(context, employee.getAvatar(), holder.avatarView);
		holder.nameView.setText(employee.getName());
		holder.skillView.setText(employee.getInterest());
		// state: 0 = unselected, 1 = selected
		if (employee.getState() == 0) {
			holder.selectedView.setSelected(false);
		} else if (employee.getState() == 1) {
			holder.selectedView.setSelected(true);
		}

		// The listeners are set again on every call because a recycled row may have shown another
		// employee before. Both the row and the marker toggle the same employee.
		holder.contentLayout
				.setOnClickListener(new ItemClickListener(this, employee));
		holder.selectedView
				.setOnClickListener(new SelectClickListener(this, employee));
		return convertView;
	}
}
