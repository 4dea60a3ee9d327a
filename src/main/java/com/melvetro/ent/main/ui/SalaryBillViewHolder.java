/*
 * Holds the logo, name, remark and salary views of one bill row, kept as the row's tag for reuse.
 */
package com.melvetro.ent.main.ui;

import android.widget.TextView;

import com.melvetro.ent.customview.CircleImageView;

class SalaryBillViewHolder {

	final SalaryBillAdapter adapter;

	SalaryBillViewHolder(SalaryBillAdapter adapter) {
		this.adapter = adapter;
	}

	CircleImageView logoView;
	TextView nameView;//工作人员姓名
	TextView typeView;//备注
	TextView numView;//工资
}
