/*
 * Applies one page of salary-bill rows for a part-time job to SalaryBillConfirmAC. When what is 0,
 * the message carries workerList, a count string and a per-page salary sum; when it is 1, a
 * failure description. The mode flags loaded, refreshing and loadingMore decide whether paging
 * restarts or advances, whether old rows are dropped and whether the list gets the layout
 * animation. Afterwards the pull gestures are re-enabled as the mode requires, refreshing and
 * loadingMore are cleared, and billTask is set to null.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.melvetro.ent.R;
import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.model.SalaryBill;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class SalaryBillConfirmDataHandler extends DialogHandler {
	final SalaryBillConfirmAC activity;

	SalaryBillConfirmDataHandler(SalaryBillConfirmAC activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
			case 0:
				ArrayList<SalaryBill> workerList = (ArrayList<SalaryBill>) data.get("workerList");
				// count arrives as a String; a non-numeric value throws before any row is added.
				activity.totalCount = Integer.parseInt((String) data.get("count"));
				if ( workerList != null && workerList.size() > 0) {
					activity.tipText.setVisibility(View.GONE);

					// The first load and a refresh restart paging at page 1, start 0, and lastPage
					// set to the last row index. Only a refresh clears the old bills.
					if (activity.loaded) {
						activity.pageIndex = 1;
						activity.pageStart = 0;
						activity.lastPage = workerList.size() - 1;
						if (!activity.listView.isShown()) {
							activity.listView.setVisibility(View.VISIBLE);
						}
					} else if (activity.refreshing) {
						activity.pageIndex = 1;
						activity.pageStart = 0;
						activity.lastPage = workerList.size() - 1;
						activity.bills.clear();
					} else if(activity.loadingMore) {
						// Load-more moves forward one page and ten rows. For example, start goes
						// from 10 to 20, and lastPage from 19 to 29 when 10 rows arrive.
						activity.pageIndex ++;
						activity.pageStart += 10;
						activity.lastPage += workerList.size();
					}

					//添加总额
					Float sum = (Float) data.get("sumSalaryPerPage");
					// The per-page sum is passed on before rows are appended; a missing value
					// reaches recordPageSum as null.
					activity.recordPageSum(sum);

					//将获取的数据添加到bills中
					final List<SalaryBill> bills = activity.bills;
					// The local name refers to the same list object as activity.bills, so the rows
					// land in the activity's list.
					bills.addAll(workerList);


					// Only the first load and a refresh install the list_anim_layout animation
					// before the redraw.
					if (activity.loaded || activity.refreshing) {
						LayoutAnimationController controller = AnimationUtils
								.loadLayoutAnimation(activity,
										R.anim.list_anim_layout);
						activity.listView.setLayoutAnimation(controller);
					}
					activity.adapter.notifyDataSetChanged();
				} else {
					// An empty page shows the no-match tip only when the total is zero or below;
					// an empty later page keeps the rows already shown.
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
			activity.listView.stopRefresh();
			activity.listView.setPullLoadEnable(true);
			activity.listView.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm"));
		} else if(activity.loadingMore){
			activity.listView.stopLoadMore();
			// Once a load-more finishes, pull-to-refresh is enabled again.
			activity.listView.setPullRefreshEnable(true);
		}
		activity.refreshing = false;
		activity.loadingMore = false;

		// Clearing billTask marks the request as finished for the activity.
		activity.billTask = null;
	}
}
