/*
 * Applies the job-list result to WorkScheduleMainAc's shared paging state on the handler's thread.
 * The activity's firstLoad, refreshing and loadingMore flags decide whether the page starts the
 * list, replaces it, or is appended. Message what 0 means success, carrying jobs, shift key/value
 * lists and a count string; what 1 means failure, with a message under resultDec. The tail resets
 * refreshing, loadingMore and task after every message, so the next gesture starts from a clear
 * state.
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

class MainLoadHandler extends DialogHandler {
	final WorkScheduleMainAc activity;

	MainLoadHandler(WorkScheduleMainAc workschedulemainac) {
		activity = workschedulemainac;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap hashMap = (HashMap) msg.obj;
		switch (msg.what) {
		case 0:
			activity.temp = (ArrayList) hashMap.get("myScheduleJobList");
			activity.keyList = (ArrayList) hashMap.get("keyList");
			activity.valueList = (ArrayList) hashMap.get("valueList");
			// The count arrives as a string; a missing or non-numeric value makes parseInt throw
			// here.
			activity.totalCount = Integer.parseInt((String) hashMap.get("count"));
			if (activity.temp != null && activity.temp.size() > 0) {
				activity.load_tip_tv.setVisibility(View.GONE);
				if (activity.firstLoad) {
					activity.currentPage = 1;
					activity.offset = 0;
					// loadedCount is kept one below the rows held, so a first page of 10 rows
					// gives 9, matching the pageSize - 1 count used when requesting.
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
					// Each appended page moves offset on by pageSize, so after the first load-more
					// offset is 10 and currentPage is 2.
					activity.offset += activity.pageSize;
					activity.loadedCount += activity.temp.size();
				}
				activity.list.addAll(activity.temp);
				if (activity.firstLoad || activity.refreshing) {
					LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(activity, R.anim.list_anim_layout);
					activity.ltv.setLayoutAnimation(animation);
				}
				activity.jobAdapter.notifyDataSetChanged();
			} else {
				// An empty page shows the publish-recruit tip only when the server count is also
				// zero; otherwise the current rows stay on screen.
				if (activity.totalCount <= 0) {
					activity.load_tip_tv.setText(R.string.hava_no_data_click_to_pubrecruit);
					activity.load_tip_tv.setOnClickListener(new EmptyTipClickListener(this));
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
			// A first page shorter than pageSize, for example 7 rows of 10, leaves nothing to page
			// into, so load-more is switched off.
			if (activity.temp != null && activity.temp.size() < activity.pageSize) {
				activity.ltv.setPullLoadEnable(false);
			} else {
				activity.ltv.setPullLoadEnable(true);
			}
			// hasMore is reset to true here; loadMoreData recomputes it from totalCount before any
			// further request.
			activity.hasMore = true;
			activity.firstLoad = false;
			activity.ltv.setPullRefreshEnable(true);
		} else if (activity.refreshing) {
			activity.hasMore = true;
			activity.setFootText(true, activity.ltv);
			activity.ltv.stopRefresh();
			if (activity.temp != null && activity.temp.size() < activity.pageSize) {
				activity.ltv.setPullLoadEnable(false);
			} else {
				activity.ltv.setPullLoadEnable(true);
			}
			activity.ltv.setRefreshTime(Tools.getTime(
					System.currentTimeMillis(), "MM-dd HH:mm"));
		} else if (activity.loadingMore) {
			activity.ltv.stopLoadMore();
			activity.ltv.setPullRefreshEnable(true);
		}
		activity.refreshing = false;
		activity.loadingMore = false;
		activity.task = null;
	}
}
