/*
 * Draws one month as a bold title, a row of weekday names and six reusable week rows of seven
 * cells each. These views are built once in create and refilled by init for whichever month is
 * bound. Each cell view carries its MonthCellDescriptor as a tag, so onClick can hand the tapped
 * descriptor to the MonthCellListener. init reads the descriptor flags to choose row visibility,
 * enabled state, clickability, typeface and colors. It never changes the flags.
 */
package com.melvetro.ent.calender;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 一个月：标题、星期行和最多 6 周的日期格子。点击格子交给 MonthCellListener。
 */
public class MonthView extends LinearLayout implements View.OnClickListener {
	/**
	 * Six rows cover the tallest month grid. Rows beyond the bound month's week count are hidden
	 * in init.
	 */
	private static final int MAX_WEEKS = 6;
	private static final int COLOR_TEXT = Color.parseColor("#4a4a4a");
	private static final int COLOR_DISABLED = Color.parseColor("#cccccc");
	private static final int COLOR_SELECTED = Color.parseColor("#31bfad");

	private TextView title;
	private LinearLayout[] weekRows = new LinearLayout[MAX_WEEKS];
	private TextView[][] cellViews = new TextView[MAX_WEEKS][7];
	private MonthCellListener listener;

	private MonthView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public static MonthView create(ViewGroup parent, LayoutInflater inflater,
			DateFormat weekdayNameFormat, MonthCellListener listener, Calendar today) {
		Context context = inflater.getContext();
		// Converts 44 dp to pixels for the day rows. The weekday header row uses two thirds of
		// this height.
		int cellHeight = (int) (44 * context.getResources().getDisplayMetrics().density);
		MonthView view = new MonthView(context);
		view.listener = listener;

		view.title = new TextView(context);
		view.title.setGravity(Gravity.CENTER);
		view.title.setTextColor(COLOR_TEXT);
		view.title.setTextSize(16);
		view.title.setTypeface(Typeface.DEFAULT_BOLD);
		view.addView(view.title, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));

		// 星期行从 today 所在地区的一周第一天开始，today 本身不改
		Calendar day = (Calendar) today.clone();
		int firstDayOfWeek = day.getFirstDayOfWeek();
		LinearLayout header = new LinearLayout(context);
		for (int c = 0; c < 7; c++) {
			// Maps column c to a Calendar DAY_OF_WEEK value from 1 to 7, starting at
			// firstDayOfWeek. With Monday (2) first, column 6 gives (2-1+6)%7+1 = 1, which is
			// Sunday.
			day.set(Calendar.DAY_OF_WEEK, (firstDayOfWeek - 1 + c) % 7 + 1);
			TextView name = newCell(context);
			name.setText(weekdayNameFormat.format(day.getTime()));
			name.setTextSize(12);
			header.addView(name, new LayoutParams(0, cellHeight * 2 / 3, 1));
		}
		view.addView(header);

		for (int r = 0; r < MAX_WEEKS; r++) {
			LinearLayout row = new LinearLayout(context);
			for (int c = 0; c < 7; c++) {
				TextView cell = newCell(context);
				cell.setOnClickListener(view);
				// Width 0 with weight 1 splits the row into seven equal columns.
				row.addView(cell, new LayoutParams(0, cellHeight, 1));
				view.cellViews[r][c] = cell;
			}
			view.weekRows[r] = row;
			view.addView(row);
		}
		return view;
	}

	private static TextView newCell(Context context) {
		TextView cell = new TextView(context);
		cell.setGravity(Gravity.CENTER);
		cell.setTextColor(COLOR_TEXT);
		return cell;
	}

	public void init(MonthDescriptor month, List<List<MonthCellDescriptor>> cells, boolean displayOnly) {
		title.setText(month.getLabel());
		for (int r = 0; r < MAX_WEEKS; r++) {
			// Months that need only 4 or 5 weeks hide the spare rows with GONE, so those rows take
			// no space.
			if (r >= cells.size()) {
				weekRows[r].setVisibility(View.GONE);
				continue;
			}
			weekRows[r].setVisibility(View.VISIBLE);
			List<MonthCellDescriptor> week = cells.get(r);
			for (int c = 0; c < 7; c++) {
				MonthCellDescriptor descriptor = week.get(c);
				TextView cell = cellViews[r][c];
				cell.setTag(descriptor);
				cell.setText(Integer.toString(descriptor.getValue()));
				// Padding days from other months are shown disabled. With displayOnly set, no cell
				// accepts clicks.
				cell.setEnabled(descriptor.isCurrentMonth());
				cell.setClickable(!displayOnly);
				cell.setTypeface(descriptor.isToday() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
				// The selected state overrides every other state. Otherwise, non-selectable days
				// use COLOR_DISABLED text, and today or highlighted days use COLOR_SELECTED text.
				if (descriptor.isSelected()) {
					cell.setBackgroundColor(COLOR_SELECTED);
					cell.setTextColor(Color.WHITE);
				} else {
					cell.setBackgroundColor(Color.TRANSPARENT);
					if (!descriptor.isSelectable()) {
						cell.setTextColor(COLOR_DISABLED);
					} else if (descriptor.isToday() || descriptor.isHighlighted()) {
						cell.setTextColor(COLOR_SELECTED);
					} else {
						cell.setTextColor(COLOR_TEXT);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onMonthCellClicked((MonthCellDescriptor) v.getTag());
		}
	}
}
