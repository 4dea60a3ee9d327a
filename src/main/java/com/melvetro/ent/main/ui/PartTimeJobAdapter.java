/*
 * Feeds a list of PartTimeJob rows to a list view. Each row layout is inflated only when no
 * recycled view is offered, and its five child views are cached in a PartTimeJobViewHolder kept in
 * the view's tag. Every call to getView then fills the row with the job's logo, title, position,
 * time range and salary. A null job list counts as zero rows.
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
import com.melvetro.ent.model.PartTimeJob;
import com.melvetro.ent.tool.ImageUtils;

import java.util.List;

/*兼职视用的一个自定义适配器*/
public class PartTimeJobAdapter extends BaseAdapter {
	/**
	 * May be null; getCount then reports zero rows, so the list view asks getView for no
	 * positions.
	 */
	private List<PartTimeJob> jobs;
	private Context context;
	private LayoutInflater inflater;

	public PartTimeJobAdapter(List<PartTimeJob> jobs, Context context) {
		this.jobs = jobs;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		if (jobs == null) {
			return 0;
		} else {
			return jobs.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return jobs == null ? null : jobs.get(position);
	}

	/**
	 * The position doubles as the id, so a row's id changes when rows before it are added or
	 * removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PartTimeJobViewHolder holder = null;
		// A recycled row already carries its holder in its tag, so the findViewById lookups run
		// only for newly inflated rows.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ap_first_salary_bill, null);
			holder = new PartTimeJobViewHolder(this);
			holder.logoView = (CircleImageView) convertView.findViewById(R.id.ap_fsb_logo_civ);
			holder.nameView = (TextView) convertView.findViewById(R.id.ap_fsb_name_tv);
			holder.typeView = (TextView) convertView.findViewById(R.id.ap_fsb_type_tv);
			holder.kindView = (TextView) convertView.findViewById(R.id.ap_fsb_kind_tv);
			holder.numView = (TextView) convertView.findViewById(R.id.ap_fsb_num_tv);
			convertView.setTag(holder);
		} else {
			holder = (PartTimeJobViewHolder) convertView.getTag();
		}

		PartTimeJob job = jobs.get(position);
		// ImageUtils gets the logo URL, the target view and ic_default_circle_img as the default
		// image.
		ImageUtils.loadImage(context, job.getLogoPicUrl(), holder.logoView, R.drawable.ic_default_circle_img);

		holder.nameView.setText(job.getAdvertisetitle());
		holder.typeView.setText("[" + job.getAdvertisePosition() + "]");
		// Joins the two time fields with a dash, so values A and B show as "A-B".
		holder.kindView.setText(job.getExpiretime() + "-" + job.getSumarisetime());
		// Salary is shown with a yen sign in front.
		holder.numView.setText("￥" + job.getSalary());
		return convertView;
	}
}
