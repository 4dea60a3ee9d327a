/*
 * Callback that receives the descriptor of a month cell that was clicked.
 */
package com.melvetro.ent.calender;

public interface MonthCellListener {
	public void onMonthCellClicked(MonthCellDescriptor monthCellDescriptor);
}
