/*
 * Runnable that stops the list view's load-more footer and calls setFootHint with false on the
 * activity.
 */
package com.melvetro.ent.main.ui;

class RadarPersonListRefreshTask implements Runnable {
	final RadarPubRecruitPersonListAc activity;

	RadarPersonListRefreshTask(RadarPubRecruitPersonListAc activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.stopLoadMore();
		activity.setFootHint(false,activity.listView);
	}
}
