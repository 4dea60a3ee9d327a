/*
 * Holds the five child views of one job row, so the adapter can get them back from a recycled
 * row's tag instead of looking each one up again.
 */
package com.melvetro.ent.main.ui;

import android.widget.TextView;

import com.melvetro.ent.customview.CircleImageView;

class PartTimeJobViewHolder {
	final PartTimeJobAdapter adapter;
	CircleImageView logoView;
	TextView nameView; //兼职的信息
	TextView typeView; //兼职的类型
	TextView kindView;
	TextView numView;

	PartTimeJobViewHolder(PartTimeJobAdapter adapter) {
		this.adapter = adapter;
	}
}
