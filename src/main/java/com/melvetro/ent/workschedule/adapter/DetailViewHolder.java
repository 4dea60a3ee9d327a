/*
 * Caches the four child views of one schedule detail row so ScheduleDetailAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.melvetro.ent.workschedule.adapter;

import android.widget.TextView;

import com.melvetro.ent.customview.CircleImageView;

class DetailViewHolder {
	final ScheduleDetailAdapter adapter;
	CircleImageView portraitView;// 头像
	TextView titleView;// 标题
	TextView skillView;// 技能
	TextView orderView;// 班次
	
	
	 DetailViewHolder(ScheduleDetailAdapter adapter) {
		this.adapter=adapter;
	}
	
}
