/*
 * Returned by CalendarPickerView.init to preselect a day. withSelectedDate finds the cell, selects
 * it without calling the listener and jumps the list to its month. It returns itself so calls can
 * chain.
 */
package com.melvetro.ent.calender;

import java.util.Date;

/**
 * CalendarPickerView.init 的返回值，用来设置初始选中的日期。
 */
public class FluentInitializer {
	final CalendarPickerView pickerView;

	FluentInitializer(CalendarPickerView pickerView) {
		this.pickerView = pickerView;
	}

	/** 选中这一天（不通知监听）并滚到它所在的月；不在可选范围内时不选 */
	public FluentInitializer withSelectedDate(Date date) {
		IndexedCell indexed = pickerView.getIndexedCell(date);
		if (indexed != null && indexed.cell.isSelectable()) {
			pickerView.selectCell(indexed.cell, false);
			pickerView.setSelection(indexed.index);
		}
		return this;
	}
}
