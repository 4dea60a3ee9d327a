/*
 * Applies an employee-schedule page to WorkScheduleDetialAc in the same way the job handler does.
 * The firstLoad, refreshing and loadingMore flags pick start, replace or append, and what 1 shows
 * resultDec over an empty state. It also completes a day switch: when dateChanged is set, it hides
 * the loader, shows or empties the list, and makes both date arrows clickable again.
 */
package com.melvetro.ent.workschedule.ui;

import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.melvetro.ent.R;
import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class ScheduleLoadHandler extends DialogHandler {
	final WorkScheduleDetialAc activity;

	ScheduleLoadHandler(WorkScheduleDetialAc workscheduledetialac) {
		activity = workscheduledetialac;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap hashMap = (HashMap) msg.obj;
		switch (msg.what) {
		case 0:
			activity.temp = (ArrayList) hashMap.get("myScheduleEmpList");
			activity.totalCount = Integer.parseInt((String) hashMap.get("count"));
			if (activity.temp != null && activity.temp.size() > 0) {
				activity.load_tip_tv.setVisibility(View.GONE);
				if (activity.firstLoad) {
					activity.currentPage = 1;
					activity.offset = 0;
					// As in the job list, loadedCount is one below the rows held, so 1000 rows
					// give 999.
					activity.loadedCount = activity.temp.size() - 1;
					if (!activity.ltv.isShown()) {
						activity.ltv.setVisibility(View.VISIBLE);
					}
				} else if (activity.refreshing) {
					activity.currentPage = 1;
					activity.offset = 0;
					activity.loadedCount = activity.temp.size() - 1;
					activity.list.clear();
				} else if (activity.loadingMore) {
					activity.currentPage++;
					activity.offset += activity.pageSize;
					activity.loadedCount += activity.temp.size();
				}
				activity.list.addAll(activity.temp);
				if (activity.firstLoad || activity.refreshing) {
					LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(activity, R.anim.list_anim_layout);
					activity.ltv.setLayoutAnimation(animation);
				}
				activity.scheduleAdapter.notifyDataSetChanged();
			} else {
				// An empty day with a zero count only shows no_data; no click action is attached
				// here.
				if (activity.totalCount <= 0) {
					activity.load_tip_tv.setText(R.string.no_data);
					activity.load_tip_tv.setVisibility(View.VISIBLE);
					activity.ltv.setVisibility(View.GONE);
				}
			}
			break;
		case 1:
			activity.totalCount = 0;
			activity.load_tip_tv.setText(R.string.no_data);
			activity.load_tip_tv.setVisibility(View.VISIBLE);
			activity.ltv.setVisibility(View.GONE);

			String str = (String) hashMap.get("resultDec");
			Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();

			break;
		default:
			break;
		}
		if (activity.firstLoad) {
			activity.cll.setVisibility(View.GONE);

			activity.setFootText(true, activity.ltv);

			// A first page shorter than pageSize, which is 1000 rows, turns load-more off.
			if (activity.temp != null && activity.temp.size() < activity.pageSize) {
				activity.ltv.setPullLoadEnable(false);
			}

			activity.hasMore = true;
			activity.firstLoad = false;
		} else if (activity.refreshing) {
			activity.hasMore = true;
			activity.setFootText(true, activity.ltv);
			activity.ltv.stopRefresh();
			if (activity.temp != null && activity.temp.size() < activity.pageSize) {
				activity.ltv.setPullLoadEnable(false);
			}
			activity.ltv.setRefreshTime(Tools.getTime(
					System.currentTimeMillis(), "MM-dd HH:mm"));
		} else if (activity.loadingMore) {
			activity.ltv.stopLoadMore();
		}

		// A day switch runs through refreshData, so the refreshing block above has already run
		// before this one.
		if (activity.dateChanged) {
			activity.cll.setVisibility(View.GONE);
			// Success with rows shows the list that showPrevDay or showNextDay hid. Failure or an
			// empty day clears the previous day's rows so they do not appear under the new date.
			if (msg.what == 0 && activity.temp != null && activity.temp.size() > 0) {
				activity.ltv.setVisibility(View.VISIBLE);
			} else {
				activity.list.clear();
				activity.scheduleAdapter.notifyDataSetChanged();
			}
			activity.dateChanged = false;
			
			// The arrows become clickable again only now, so a second day switch cannot start
			// before this one's result is applied.
			activity.titleDatePreIv.setClickable(true);
			activity.titleDateNextIv.setClickable(true);
		}

		activity.refreshing = false;
		activity.loadingMore = false;
		activity.task = null;

	}
}
