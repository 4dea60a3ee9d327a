/*
 * Forwards a tapped day cell to the picker's selectCell with notification on. Cells not marked
 * selectable are ignored, such as padding days from other months or days outside the range.
 */
package com.melvetro.ent.calender;

/**
 * 日期格子被点击：可选的日期成为选中日期并通知 DateSelectionListener，其它的忽略。
 */
class CellClickedListener implements MonthCellListener {
	final CalendarPickerView pickerView;

	CellClickedListener(CalendarPickerView pickerView) {
		this.pickerView = pickerView;
	}

	@Override
	public void onMonthCellClicked(MonthCellDescriptor cell) {
		if (cell.isSelectable()) {
			pickerView.selectCell(cell, true);
		}
	}
}
