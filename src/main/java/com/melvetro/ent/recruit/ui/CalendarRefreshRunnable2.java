/*
 * Runnable that, when run, resizes the dialog of whatever calendar picker the activity currently
 * holds.
 */
package com.melvetro.ent.recruit.ui;

class CalendarRefreshRunnable2 implements Runnable {
	final PubRecruitPageTwoAc activity;

	CalendarRefreshRunnable2(PubRecruitPageTwoAc activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.calendarPickerView.adjustDialogSize();
	}
}
