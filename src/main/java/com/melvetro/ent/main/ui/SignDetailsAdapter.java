/*
 * Binds sign-in detail records to rows showing the avatar, the user name and the two sign times,
 * labelled 上班 and 下班. A null list counts as empty. Each recycled row brings its holder along as
 * its tag, so the four child views are searched only once per inflated row.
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
import com.melvetro.ent.main.model.SignDeatils;
import com.melvetro.ent.tool.ImageUtils;

import java.util.ArrayList;

/**
 * 显示用户签到详细列表的适配器的Adapter
 *
 */
public class SignDetailsAdapter  extends BaseAdapter{

	private Context context;
	private ArrayList<SignDeatils> details;
	private LayoutInflater inflater;//填充加载器

	public SignDetailsAdapter(Context context,
			ArrayList<SignDeatils> details) {
		super();
		this.context = context;
		this.details = details;
		// Built once from the context and reused for every row inflated in getView.
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return details == null?0:details.size();
	}

	@Override
	public Object getItem(int position) {
		return details == null?null:details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SignDetailsViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ap_signboard_details, null);
			viewHolder = new SignDetailsViewHolder(this);
			viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.ap_sbd_logo_civ);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.ap_sbd_name_tv);
			viewHolder.uptimeView = (TextView) convertView.findViewById(R.id.ap_sbd_uptime_tv);
			viewHolder.downtimeView = (TextView) convertView.findViewById(R.id.ap_sbd_downtime_tv);
			convertView.setTag(viewHolder);
		}else{
			// This tag is always a SignDetailsViewHolder, because only this method sets tags on
			// these rows.
			viewHolder = (SignDetailsViewHolder) convertView.getTag();
		}
		SignDeatils d = details.get(position);
		//设置头像
		ImageUtils.loadHeadPortraitImage(context, d.getAvatar(), viewHolder.avatarView);
		viewHolder.nameView.setText(d.getUserName());
		// signtime1 is shown as the start-of-work time and signtime2 as the end; e.g. values 09:00
		// and 18:00 give 上班:09:00 and 下班:18:00.
		viewHolder.uptimeView.setText("上班:"+d.getSigntime1());
		viewHolder.downtimeView.setText("下班:"+d.getSigntime2());
		return convertView;
	}
}
