/*
 * Applies the result of loading a page of items to the activity's list. The list runs in one of
 * three modes set by the activity's flags: initial load, pull refresh or load more. Each mode
 * decides how the page counters reset and whether items are replaced or appended. The same flags
 * then pick the footer and pull-control setup, and all of them are cleared at the end of every
 * message.
 */
package com.melvetro.ent.recruit.ui;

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

class OnHandleAcHandler extends DialogHandler {
	final OnHandleAc activity;

	OnHandleAcHandler(OnHandleAc activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:// success info
			activity.loadedItems = (ArrayList) data.get("myOnHandleList");
			// The count arrives as a String, and text that is not a number makes parseInt throw.
			activity.totalCount = Integer.parseInt((String) data.get("count"));
			if (activity.loadedItems != null && activity.loadedItems.size() > 0) {
				activity.loadTipView.setVisibility(View.GONE);
				if (activity.initialLoad) {// initial load,currtPage=1
					activity.currentPage = 1;
					activity.offset = 0;
					activity.lastIndex = activity.loadedItems.size() - 1;
					if (!activity.listView.isShown()) {
						activity.listView.setVisibility(View.VISIBLE);
					}
				} else if (activity.refreshing) {
					activity.currentPage = 1;
					activity.offset = 0;
					activity.lastIndex = activity.loadedItems.size() - 1;
					// Clearing here, before the shared addAll below, makes a refresh replace the
					// list instead of appending to it.
					activity.items.clear();
				} else if (activity.loadingMore) {
					activity.currentPage++;
					// After two load-mores currentPage is 3 and offset is 20.
					activity.offset = activity.offset + activity.pageSize;
					// lastIndex tracks the last item's position: a first page of 10 gives 9, and a
					// load-more of 10 more moves it to 19.
					activity.lastIndex = activity.lastIndex
							+ activity.loadedItems.size();
				}

				activity.items.addAll(activity.loadedItems);

				if (activity.initialLoad || activity.refreshing) {
					LayoutAnimationController lac = AnimationUtils
							.loadLayoutAnimation(activity,
									R.anim.list_anim_layout);
					activity.listView.setLayoutAnimation(lac);
				}

				activity.adapter.notifyDataSetChanged();

			} else {
				// An empty page shows the no-data tip only when the total count is zero or less.
				// Otherwise, as with an empty load-more, the list is left as it is.
				if (activity.totalCount <= 0) {
					activity.loadTipView.setText(R.string.no_data);
					activity.loadTipView.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
				}

			}

			break;
		case 1:// failed info
			activity.totalCount = 0;
			activity.loadTipView.setText(R.string.no_data);
			activity.loadTipView.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			String info = (String) data.get("resultDec");
			Toast.makeText(activity, info, Toast.LENGTH_SHORT)
					.show();
			break;
		default:
			break;
		}
		if (activity.initialLoad) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.setFooterText(true, activity.listView);
			// Pull-to-load stays on only after a full page: with a page size of 10, a page of 7
			// turns it off, and a null list enables it.
			if (activity.loadedItems != null
					&& activity.loadedItems.size() < activity.pageSize) {
				activity.listView.setPullLoadEnable(false);
			} else {
				activity.listView.setPullLoadEnable(true);
			}
			activity.hasMore = true;
			activity.initialLoad = false;
			activity.listView.setPullRefreshEnable(true);

		} else if (activity.refreshing) {
			activity.hasMore = true;// when refreshing is over,set hasMore
							// variable true

			activity.setFooterText(true, activity.listView);
			activity.listView.stopRefresh();
			if (activity.loadedItems != null
					&& activity.loadedItems.size() < activity.pageSize) {
				activity.listView.setPullLoadEnable(false);
			} else
				activity.listView.setPullLoadEnable(true);

			activity.listView.setRefreshTime(Tools.getTime(
					System.currentTimeMillis(), "MM-dd HH:mm"));
		} else if (activity.loadingMore) {
			activity.listView.stopLoadMore();
			activity.listView.setPullRefreshEnable(true);
		}

		// Reached for every what code, including unknown ones.
		activity.refreshing = false;
		activity.loadingMore = false;
		activity.loadTask = null;
	}

}
