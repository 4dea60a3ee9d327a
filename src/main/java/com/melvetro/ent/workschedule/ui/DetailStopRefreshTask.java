/*
 * Posted by loadMoreData when no pages remain. It ends the load-more state and switches the footer
 * to its no-more-data text.
 */
package com.melvetro.ent.workschedule.ui;

class DetailStopRefreshTask implements Runnable {
	final WorkScheduleDetialAc activity;

	DetailStopRefreshTask(WorkScheduleDetialAc workscheduledetialac) {
		activity = workscheduledetialac;
	}

	@Override
	public void run() {
		activity.ltv.stopLoadMore();
		activity.setFootText(false, activity.ltv);
	}
}
