/*
 * Posted by loadMoreData when no pages remain. It stops load-more and sets the footer to its
 * no-more-data text.
 */
package com.melvetro.ent.workschedule.ui;

class MainStopRefreshTask implements Runnable {
	final WorkScheduleMainAc activity;

	MainStopRefreshTask(WorkScheduleMainAc workschedulemainac) {
		activity = workschedulemainac;
	}

	@Override
	public void run() {
		activity.ltv.stopLoadMore();
		activity.setFootText(false, activity.ltv);
	}
}
