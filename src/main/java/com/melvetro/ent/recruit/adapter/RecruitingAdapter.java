package com.melvetro.ent.recruit.adapter;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.ent.R;
import com.melvetro.ent.customview.TwoButtonDialog;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.recruit.model.RecruitHistoryItem;

import java.util.ArrayList;

public class RecruitingAdapter extends BaseAdapter {

	ArrayList<RecruitHistoryItem> items;
	MainAc activity;
	/**类型，来自不同的页面，type 0:待处理,1取消改退,2重新发布*/
	int type;
	/**发请求时，配置文件的操作对象*/
	SharedPreferences prefs;
	TwoButtonDialog dialog;
	/**记录被点击的项*/
	int clickedPosition;

	public RecruitingAdapter(MainAc activity,
			ArrayList<RecruitHistoryItem> items, int type, SharedPreferences prefs) {
		this.activity = activity;
		this.items = items;
		this.type = type;
		this.prefs = prefs;
	}

	public RecruitHistoryItem getEntry(int position) {
		return items.get(position);
	}
	
	/**
	 * @param jobId
	 *            兼职岗位的编号
	 *            弹框提示是否取消改退审核
	 */
	protected void showCancelReviseDialog(int position, final String jobId) {
		dialog = new TwoButtonDialog(activity,"提示",
						"确认取消改兼职审核么？", 1);
		dialog.setConfirmText("确定");
		dialog.setCancelText("取消");
		dialog.show();
		dialog.setConfirmListener(new CancelConfirmListener(this, jobId));
		dialog.setCancelListener(new CancelDismissListener(this));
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		RecruitingViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.adapter_recruiting, null);
			holder = new RecruitingViewHolder();
			holder.jobNameView = (TextView) convertView
					.findViewById(R.id.ap_recruiting_job_name);
			holder.jobDescView = (TextView) convertView
					.findViewById(R.id.ap_recruiting_job_des);
			holder.numView = (TextView) convertView
					.findViewById(R.id.ap_recruiting_num);

			convertView.setTag(holder);
		} else {
			holder = (RecruitingViewHolder) convertView.getTag();
		}

		RecruitHistoryItem item = items.get(position);
		holder.jobNameView.setText(item.getAdvertiseTitle());

		String jobdescription = "[" + item.getAdvertisePosition() + "] "
				+ item.getExpireTime() + "-" + item.getSumariseTime();

		holder.jobDescView.setText(jobdescription);

		if (type == 0) {
			holder.numView.setText("待处理 " + item.getSumApply());
		} else if (type == 1) {
			holder.numView.setText("取消审核");
		} else if (type == 2) {
			holder.numView.setText("重新发布");
		}
		holder.numView.setOnClickListener(new RecruitingClickListener(this, position));

		return convertView;
	}

}
