/*
 * Renders each salary detail as a row with its total, its confirm time and a variable-length list
 * of item lines. A connector line shows on every row except the last. Rows are recycled, so the
 * item container is grown or shrunk to match the current detail before its children are filled,
 * and lines left over from a previous binding never show.
 */
package com.melvetro.ent.main.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.ent.R;
import com.melvetro.ent.model.SalaryDetail;
import com.melvetro.ent.model.SalaryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 工资详情  展示界面 适配器
 *
 */
public class SalaryDetailAdapter extends BaseAdapter{

	private List<SalaryDetail> salaries;//列表数据源
	private Context context;
	private LayoutInflater inflater;//填充加载器

	public SalaryDetailAdapter(List<SalaryDetail> salaries, Context context) {
		super();
		this.salaries = salaries;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return salaries == null ? 0 : salaries.size();
	}

	@Override
	public Object getItem(int position) {
		return salaries == null ? null : salaries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SalaryDetailViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ap_salary_confirm_detail, null);
			viewHolder = new SalaryDetailViewHolder(this);
			viewHolder.sumSalaryView = (TextView) convertView.findViewById(R.id.ap_ascd_item_sum_salary_tv);
			viewHolder.sureTimeView = (TextView) convertView.findViewById(R.id.ap_ascd_sure_time_tv);
			viewHolder.itemContainer = (LinearLayout) convertView.findViewById(R.id.ap_ascd_item_content_ll);
			viewHolder.verticalLine = (View) convertView.findViewById(R.id.ap_ascd_vertical_line);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (SalaryDetailViewHolder) convertView.getTag();
		}
		SalaryDetail detail = salaries.get(position);
		// Concatenation with an empty string converts the total to text.
		viewHolder.sumSalaryView.setText(detail.getSumSalary()+"");
		viewHolder.sureTimeView.setText(detail.getSureTime());
		ArrayList<SalaryItem> salaryItems = detail.getSalaryItems();
		int itemCount = viewHolder.itemContainer.getChildCount();
		// diff compares the item lines needed with those the recycled container already holds. 5
		// items over 3 children gives diff 2, so two lines are inflated; 2 items over 5 children
		// gives diff -3, so the last three children are removed.
		int diff = salaryItems.size() - itemCount;
		RelativeLayout layout;
		if (diff > 0) {
			for (int i = 0; i < diff; i++) {
				layout = (RelativeLayout) inflater.inflate(R.layout.layout_salary_confirm_item, null);
				viewHolder.itemContainer.addView(layout);
			}
		}else if (diff < 0) {
			diff = Math.abs(diff);
			for (int i = 0; i < diff; i++) {
				viewHolder.itemContainer.removeViewAt(viewHolder.itemContainer.getChildCount() - 1);
			}
		}
		// After the resize, the child count equals the item count, so each child i is bound to
		// item i.
		for (int i = 0; i < viewHolder.itemContainer.getChildCount(); i++) {
			layout = (RelativeLayout) viewHolder.itemContainer.getChildAt(i);
			SalaryItem salaryItem = salaryItems.get(i);
			TextView itemTitle = (TextView) layout.findViewById(R.id.layout_scd_item_title_tv);
			TextView itemValue = (TextView) layout.findViewById(R.id.layout_scd_item_value_tv);
			itemTitle.setText(salaryItem.getItemTitle());
			float itemV = salaryItem.getItemValue();
			// Zero and positive values get a plus sign and one color, e.g. 12.5 shows as +12.5.
			// Negative values keep their own minus sign in the other color, e.g. -3.0 shows as
			// -3.0.
			if (itemV >= 0) {
				itemValue.setTextColor(context.getResources().getColor(R.color.bg_common_head));
				itemValue.setText("+" + itemV);
			} else {
				itemValue.setTextColor(context.getResources().getColor(R.color.color_e63a3a));
				itemValue.setText(itemV + "");
			}
		}
		//设置竖线view的显隐
		if (position == salaries.size() - 1) {
			// Both branches set visibility explicitly because a recycled row may still carry the
			// state from its previous position.
			viewHolder.verticalLine.setVisibility(View.INVISIBLE);
		} else if (position >= 0 && position < salaries.size() - 1) {
			viewHolder.verticalLine.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
