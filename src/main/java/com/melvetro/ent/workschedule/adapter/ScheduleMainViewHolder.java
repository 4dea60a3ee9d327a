/*
 * Holds the portrait, title and schedule status views of one job row, reused by
 * ScheduleMainAdapter when a row is recycled.
 */
package com.melvetro.ent.workschedule.adapter;

import android.widget.TextView;

import com.melvetro.ent.customview.CircleImageView;

class ScheduleMainViewHolder {
	final ScheduleMainAdapter adapter;
	CircleImageView portraitView;// 头像
	TextView titleView;// 标题
	TextView periodView;// 排班状态
	
	
	 ScheduleMainViewHolder(ScheduleMainAdapter adapter) {
		this.adapter=adapter;
	}
	
}
