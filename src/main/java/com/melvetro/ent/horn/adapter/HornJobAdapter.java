/*
 * Binds RecruitHistoryItem jobs to list rows that show a logo, a title and a one-line description.
 * The list is held by reference, so changes the caller makes appear after the adapter is
 * refreshed.
 */
package com.melvetro.ent.horn.adapter;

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

public class HornJobAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<RecruitHistoryItem> jobs;

	public HornJobAdapter() {
		super();
	}

	public HornJobAdapter(Context context, ArrayList<RecruitHistoryItem> jobs) {
		super();
		this.context = context;
		this.jobs = jobs;
	}

	public RecruitHistoryItem getJob(int position) {
		return jobs.get(position);
	}

	public int getCount() {
		return jobs.size();
	}

	public Object getItem(int position) {
		return getJob(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Follows the usual recycling pattern: a new row is inflated with its views cached in a holder
	 * set as the tag, and a reused row reads that holder back.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		HornJobViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_horn_job, null);
			holder = new HornJobViewHolder(this);
			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.ap_hj_pritrait);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.ap_hj_name_tv);
			holder.descView = (TextView) convertView
					.findViewById(R.id.ap_hj_des_tv);
			convertView.setTag(holder);
		} else {
			holder = (HornJobViewHolder) convertView.getTag();
		}
		RecruitHistoryItem jobHistoryItem = jobs.get(position);
		// Here the note field carries the logo image, because HornJobParser stores the "logo"
		// value through setNote.
		ImageUtils.loadImage(context, jobHistoryItem.getNote(),
				holder.avatarView);
		holder.nameView.setText(jobHistoryItem.getAdvertiseTitle());
		// The pieces are joined as "[position] expire-summarise"; for example, position "A",
		// expire time "x" and summarise time "y" give "[A] x-y".
		String desc = "[" + jobHistoryItem.getAdvertisePosition() + "] "
				+ jobHistoryItem.getExpireTime() + "-"
				+ jobHistoryItem.getSumariseTime();
		holder.descView.setText(desc);
		return convertView;
	}

}
