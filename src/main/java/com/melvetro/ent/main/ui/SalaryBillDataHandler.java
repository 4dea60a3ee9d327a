/*
 * Applies one page of part-time jobs to SalaryBillAC. When what is 0, the message carries billList
 * and a count string; when it is 1, a failure description. The mode flags loaded, refreshing and
 * loadingMore decide whether paging restarts at page 1 or moves forward one page, whether old rows
 * are dropped and whether the list gets the layout animation. Afterwards the pull gestures are
 * re-enabled as the mode requires, both loadingMore and refreshing are cleared, and billTask is
 * set to null.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.melvetro.ent.R;
import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.model.PartTimeJob;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class SalaryBillDataHandler extends DialogHandler {
	final SalaryBillAC activity;

	SalaryBillDataHandler(SalaryBillAC activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;

		switch (msg.what) {
			case 0:
				ArrayList<PartTimeJob> billList = (ArrayList<PartTimeJob>) data.get("billList");
				// count arrives as a String; a non-numeric value throws before any row is added.
				activity.totalCount = Integer.parseInt((String) data.get("count"));

				if ( billList != null && billList.size() > 0) {
					activity.tipText.setVisibility(View.GONE);

					// The first load and a refresh restart at page 1, start 0, and lastPage set to
					// the last row index. Only a refresh clears the old bills.
					if (activity.loaded) {
						activity.pageIndex = 1;
						activity.pageStart = 0;
						activity.lastPage = billList.size() - 1;
						if (!activity.listView.isShown()) {
							activity.listView.setVisibility(View.VISIBLE);
						}
					} else if (activity.refreshing) {
						activity.pageIndex = 1;
						activity.pageStart = 0;
						activity.lastPage = billList.size() - 1;
						activity.bills.clear();
					} else if(activity.loadingMore) {
						// Load-more moves forward one page and ten rows. For example, start goes
						// from 0 to 10, and lastPage from 9 to 17 when 8 rows arrive.
						activity.pageIndex ++;
						activity.pageStart += 10;
						activity.lastPage += billList.size();
					}

					//将获取的数据添加到mBills中

					activity.bills.addAll(billList);

					// Only the first load and a refresh install the list_anim_layout animation
					// before the redraw.
					if (activity.loaded || activity.refreshing) {
						LayoutAnimationController controller = AnimationUtils
																.loadLayoutAnimation(activity, R.anim.list_anim_layout);
						activity.listView.setLayoutAnimation(controller);
					}
					activity.adapter.notifyDataSetChanged();
				} else {
					// An empty page shows the no-match tip only when the total is zero or below;
					// otherwise the rows already shown stay.
					if (activity.totalCount <= 0) {
						activity.tipText.setText(R.string.no_match_condition_salary_bill);
						activity.tipText.setVisibility(View.VISIBLE);
						activity.listView.setVisibility(View.GONE);
					}
				}
				break;
			case 1:
				activity.totalCount = 0;
				activity.tipText.setText(R.string.sorry_please_try_again_later);
				activity.tipText.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
				// After a failure the tip becomes clickable, with the activity as its click
				// listener.
				activity.tipText.setOnClickListener(activity);

				String dec = (String) data.get("resultDec");
				Toast.makeText(activity, dec, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}

		// The first load clears loaded and turns both pull gestures on, whatever the page size.
		if (activity.loaded) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.loaded = false;
			activity.hasMore = true;
			activity.setFootHint(true, activity.listView);
			activity.listView.setPullRefreshEnable(true);
			activity.listView.setPullLoadEnable(true);
		} else if (activity.refreshing) {
			activity.hasMore = true;
			activity.setFootHint(true, activity.listView);
			// A refresh stops its header spinner and stamps the refresh time in MM-dd HH:mm form.
			activity.listView.stopRefresh();
			activity.listView.setPullLoadEnable(true);
			activity.listView.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm"));
		} else if(activity.loadingMore){
			activity.listView.stopLoadMore();
			// Once a load-more finishes, pull-to-refresh is enabled again.
			activity.listView.setPullRefreshEnable(true);
		}
		activity.loadingMore = false;
		activity.refreshing = false;

		activity.billTask = null;
	}
}
