/*
 * List adapter that shows each OptionModel's display text in an inflated row, coloring both text
 * and divider of the row at selectedPosition with one highlight color and the other rows with
 * default colors. Rows are recycled through an OptionViewHolder stored as the view tag, so
 * findViewById runs only when a new row is inflated.
 */
package com.melvetro.ent.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.ent.R;
import com.melvetro.ent.model.OptionModel;

import java.util.List;

public class OptionAdapter extends BaseAdapter {

	private List<OptionModel> options;
	/** 选中的position */
	private int selectedPosition = -10;

	private Context context;
	private LayoutInflater inflater;

	public OptionAdapter(Context context, List<OptionModel> options) {
		this.options = options;
		this.context = context;
		inflater = LayoutInflater.from(this.context);

	}

	public OptionModel getOption(int position) {
		// A null list yields null; otherwise an index outside the list throws.
		return options == null ? null : options.get(position);
	}

	@Override
	public int getCount() {
		return null == options ? 0 : options.size();
	}

	@Override
	public Object getItem(int pos) {
		return getOption(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position itself serves as the id.
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OptionViewHolder holder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.ap_option, null);
			holder = new OptionViewHolder(this);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.ap_op_text_tv);
			holder.divider = convertView.findViewById(R.id.ap_op_divider);
			convertView.setTag(holder);
		} else {
			holder = (OptionViewHolder) convertView.getTag();
		}

		OptionModel option = options.get(position);
		holder.contentText.setText(option.getDisContent());
		if (selectedPosition != -10 && this.selectedPosition == position) {
			int selectColor = context.getResources().getColor(
					R.color.color_31bfad);
			holder.contentText.setTextColor(selectColor);
			holder.divider.setBackgroundColor(selectColor);
		} else {
			holder.contentText.setTextColor(context.getResources().getColor(
					R.color.color_4a4a4a));
			holder.divider.setBackgroundColor(context.getResources().getColor(
					R.color.color_efefef));
		}

		return convertView;
	}
}
