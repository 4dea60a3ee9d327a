/*
 * Builds a vertically scrolling list of months between two dates and lets the user pick a single
 * day. init derives minCal and maxCal, fills the parallel lists months and cells (one week grid
 * per month, at the same index) and installs a MonthAdapter over them. The returned
 * FluentInitializer can then preselect a day. Clicks reach selectCell through the shared
 * CellClickedListener, which moves the selected flag between descriptors, refreshes the adapter
 * and notifies the DateSelectionListener. adjustDialogSize and resetDialogSize pin and release the
 * view's size around dialog display and rotation.
 */
package com.melvetro.ent.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日历选择：按月竖向排列 init 给出的两个日期之间的所有月份，可选一个日期（[minDate, maxDate)），
 * 选中时回调 DateSelectionListener.onDateSelected。
 */
public class CalendarPickerView extends ListView {
	/**
	 * months.get(i) and cells.get(i) describe the same month. getIndexedCell returns that index,
	 * and callers pass it to setSelection as the list position.
	 */
	final List<MonthDescriptor> months = new ArrayList<MonthDescriptor>();
	final List<List<List<MonthCellDescriptor>>> cells = new ArrayList<List<List<MonthCellDescriptor>>>();
	final MonthCellListener listener = new CellClickedListener(this);
	DateFormat weekdayNameFormat = new SimpleDateFormat("EEE", Locale.CHINA);
	private DateFormat monthNameFormat = new SimpleDateFormat("yyyy年M月", Locale.CHINA);
	Calendar today = Calendar.getInstance();
	boolean displayOnly;
	int monthHeight;

	private Calendar minCal;
	private Calendar maxCal;
	MonthCellDescriptor selectedCell;
	private DateSelectionListener dateListener;

	public CalendarPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 显示 minDate 所在月到 maxDate 所在月，minDate（含）到 maxDate（不含）之间的日期可选。
	 */
	public FluentInitializer init(Date minDate, Date maxDate) {
		today = Calendar.getInstance();
		minCal = dayStart(minDate);
		// maxCal is midnight of maxDate, and a cell is selectable only while it is before maxCal,
		// so maxDate's own day is excluded. A range from the 1st to the 31st of one month allows
		// the 1st through the 30th.
		maxCal = dayStart(maxDate);
		selectedCell = null;
		months.clear();
		cells.clear();
		Calendar monthCounter = (Calendar) minCal.clone();
		monthCounter.set(Calendar.DAY_OF_MONTH, 1);
		// Months are compared by year*12+month, so the loop still includes maxDate's month even
		// when maxDate is its first day. A range from the 20th of one month to the 1st of the
		// month three later gives four months.
		int lastMonth = monthKey(maxCal);
		while (monthKey(monthCounter) <= lastMonth) {
			Date date = monthCounter.getTime();
			MonthDescriptor month = new MonthDescriptor(monthCounter.get(Calendar.MONTH),
					monthCounter.get(Calendar.YEAR), date, monthNameFormat.format(date));
			months.add(month);
			cells.add(getMonthCells(month, monthCounter));
			monthCounter.add(Calendar.MONTH, 1);
		}
		DebugLog.log("init months=%d", months.size());
		setAdapter(new MonthAdapter(this));
		return new FluentInitializer(this);
	}

	/** 一个月的所有周，每周 7 格（包括前后月份补齐的日期） */
	private List<List<MonthCellDescriptor>> getMonthCells(MonthDescriptor month, Calendar startCal) {
		Calendar cal = (Calendar) startCal.clone();
		cal.set(Calendar.DAY_OF_MONTH, 1);
		// offset is the number of previous-month days that lead the first row. If the 1st is a
		// Wednesday (4) and weeks start on Sunday (1), there are 3 leading days. With Monday (2)
		// first and the 1st on a Sunday (1), the result is -1, which wraps to 6.
		int offset = cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek();
		if (offset < 0) {
			offset += 7;
		}
		cal.add(Calendar.DATE, -offset);
		int key = month.getYear() * 12 + month.getMonth();
		List<List<MonthCellDescriptor>> weeks = new ArrayList<List<MonthCellDescriptor>>();
		// A new row starts while the row's first day is still in or before this month. The last
		// row is therefore padded with next-month days, and a grid has 4 to 6 rows.
		while (monthKey(cal) <= key) {
			List<MonthCellDescriptor> week = new ArrayList<MonthCellDescriptor>();
			for (int c = 0; c < 7; c++) {
				boolean isCurrentMonth = monthKey(cal) == key;
				boolean isSelectable = isCurrentMonth && !cal.before(minCal) && cal.before(maxCal);
				boolean isToday = sameDay(cal, today);
				week.add(new MonthCellDescriptor(cal.getTime(), isCurrentMonth, isSelectable, false,
						isToday, false, cal.get(Calendar.DAY_OF_MONTH), RangeState.NONE));
				cal.add(Calendar.DATE, 1);
			}
			weeks.add(week);
		}
		return weeks;
	}

	public void setOnDateSelectedListener(DateSelectionListener listener) {
		dateListener = listener;
	}

	/** 选中一个可选日期（单选），通知监听 */
	void selectCell(MonthCellDescriptor cell, boolean notify) {
		// At most one descriptor keeps selected=true. The adapter refresh below lets the visible
		// months redraw the change.
		if (selectedCell != null) {
			selectedCell.setSelected(false);
		}
		cell.setSelected(true);
		selectedCell = cell;
		((MonthAdapter) getAdapter()).notifyDataSetChanged();
		if (notify && dateListener != null) {
			dateListener.onDateSelected(cell.getDate());
		}
	}

	/** 按日期找到格子和它所在月的序号 */
	IndexedCell getIndexedCell(Date date) {
		// Searches every cell of every month in order. Padding cells from neighbouring months are
		// skipped, so a day drawn twice matches only in its own month. Returns null when the date
		// lies outside the displayed months.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		for (int m = 0; m < cells.size(); m++) {
			for (List<MonthCellDescriptor> week : cells.get(m)) {
				for (MonthCellDescriptor cell : week) {
					Calendar cellCal = Calendar.getInstance();
					cellCal.setTime(cell.getDate());
					if (cell.isCurrentMonth() && sameDay(cellCal, cal)) {
						return new IndexedCell(cell, m);
					}
				}
			}
		}
		return null;
	}

	/** 滚到选中日期所在的月 */
	private void scrollToSelectedMonth() {
		if (selectedCell != null) {
			IndexedCell indexed = getIndexedCell(selectedCell.getDate());
			if (indexed != null) {
				setSelection(indexed.index);
			}
		}
	}

	/**
	 * 对话框显示后把大小固定为当前测量的大小（避免滚动时对话框跟着月份高度变），再滚到选中的日期。
	 */
	public void adjustDialogSize() {
		ViewGroup.LayoutParams lp = getLayoutParams();
		// Before the first layout the measured height is 0, and pinning that value would collapse
		// the list. The size is therefore fixed only once measuring has happened.
		if (lp != null && getMeasuredHeight() > 0) {
			lp.height = getMeasuredHeight();
			lp.width = getMeasuredWidth();
			setLayoutParams(lp);
		}
		scrollToSelectedMonth();
	}

	/** 屏幕方向改变前放开固定的大小，之后再 adjustDialogSize */
	public void resetDialogSize() {
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp != null) {
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			setLayoutParams(lp);
		}
	}

	/**
	 * Returns a Calendar at local midnight of date, so comparisons with cell dates, which are also
	 * midnights, ignore the time of day.
	 */
	private static Calendar dayStart(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	private static int monthKey(Calendar cal) {
		return cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH);
	}

	private static boolean sameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
				&& a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}
}
