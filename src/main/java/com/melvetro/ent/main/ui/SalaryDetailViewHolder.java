/*
 * Caches the total, confirm time, item container and connector line of one detail row for reuse
 * across bindings.
 */
package com.melvetro.ent.main.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class SalaryDetailViewHolder {

	final SalaryDetailAdapter adapter;
	SalaryDetailViewHolder(SalaryDetailAdapter adapter) {
		this.adapter = adapter;
	}

	TextView sumSalaryView;//总工资额
	TextView sureTimeView;//确认时间
	LinearLayout itemContainer;
	View verticalLine;
}
