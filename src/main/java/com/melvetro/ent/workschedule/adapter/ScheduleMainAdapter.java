/*
 * Binds the job list from ScheduleJobListResponse to rows with a logo, title and schedule status
 * line, reusing inflated rows through ScheduleMainViewHolder tags. The status text is chosen from
 * the job's region field, which holds the response's num value.
 */
package com.melvetro.ent.workschedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.ent.R;
import com.melvetro.ent.customview.CircleImageView;
import com.melvetro.ent.recruit.model.RecruitHistoryItem;
import com.melvetro.ent.tool.ImageUtils;

import java.util.ArrayList;

public class ScheduleMainAdapter extends BaseAdapter {

	private ArrayList<RecruitHistoryItem> jobs;
	private Context context;

	public ScheduleMainAdapter() {
		super();
	}

	public ScheduleMainAdapter(Context context,
			ArrayList<RecruitHistoryItem> jobs) {
		super();
		this.context = context;
		this.jobs = jobs;
	}

	public RecruitHistoryItem getJob(int position) {
		return jobs.get(position);
	}

	@Override
	public int getCount() {
		return jobs.size();
	}

	@Override
	public Object getItem(int position) {
		return getJob(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScheduleMainViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_ws_main_item, null);
			viewHolder = new ScheduleMainViewHolder(this);
			viewHolder.portraitView = (CircleImageView) convertView
					.findViewById(R.id.ap_ws_main_pritrait);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.ap_ws_main_title_tv);
			viewHolder.periodView = (TextView) convertView
					.findViewById(R.id.ap_ws_main_period_date_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ScheduleMainViewHolder) convertView.getTag();
		}
		RecruitHistoryItem job = jobs.get(position);
		// The note field carries the job logo value set by the parser, shown here as the round
		// portrait.
		ImageUtils.loadHeadPortraitImage(context, job.getNote(),
				viewHolder.portraitView);
		viewHolder.titleView.setText(job.getAdvertiseTitle());
		String selected = job.getRegion();
		// "0" shows the not-yet-scheduled prompt and "1" the scheduled one. Any other value leaves
		// the text as it was, which on a recycled row is the earlier row's status.
		if (selected.equals("0")) {
			viewHolder.periodView.setText("未排班，请登录官网排班");
		} else if (selected.equals("1")) {
			viewHolder.periodView.setText("已排班，可查看或修改班次");
		}
		return convertView;
	}

}
