/*
 * Calls adjustDialogSize on the page's current calendar view; the page posts it after a
 * configuration change.
 */
package com.melvetro.ent.recruit.ui;

class CalendarRefreshRunnable implements Runnable {
	final RePubRecruitPageTwoAc activity;

	CalendarRefreshRunnable(RePubRecruitPageTwoAc activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.calendarView.adjustDialogSize();
	}
}
