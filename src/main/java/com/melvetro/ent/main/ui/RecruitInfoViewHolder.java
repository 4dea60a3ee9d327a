/*
 * Caches the three child views of one recruitment row so a recycled row can be rebound without
 * lookups.
 */
package com.melvetro.ent.main.ui;

import android.widget.TextView;

import com.melvetro.ent.customview.CircleImageView;

class RecruitInfoViewHolder {

	final RecruitInfoAdapter adapter;
	RecruitInfoViewHolder(RecruitInfoAdapter adapter) {
		this.adapter = adapter;
	}

	CircleImageView portraitView;//招聘列表中的企业头像
	TextView titleView;//招聘主题
	TextView periodView;//有效期
}
