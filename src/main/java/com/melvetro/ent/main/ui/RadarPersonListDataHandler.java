/*
 * Applies the result of one person-list request to RadarPubRecruitPersonListAc. When what is 0,
 * the message carries a page of persons and a total count; when it is 1, a failure description.
 * The activity's mode flags decide the outcome: loaded marks the first load, and refreshing and
 * loadingMore mark the other two modes. These flags choose whether paging restarts or advances and
 * which list-view spinner is stopped. Afterwards refreshing and loadingMore are cleared and
 * personTask is set to null.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.ent.R;
import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class RadarPersonListDataHandler extends DialogHandler {
	final RadarPubRecruitPersonListAc activity;

	RadarPersonListDataHandler(RadarPubRecruitPersonListAc activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;

		switch (msg.what) {
			case 0:
				// personsCopy keeps only the latest page; it is read again below to decide whether
				// pull-to-load stays enabled.
				activity.personsCopy = (ArrayList) data.get("mRadarPersonList");
				// count arrives as a String; a non-numeric value throws here.
				activity.totalCount = Integer.parseInt((String) data.get("count"));
				if( activity. personsCopy != null && activity. personsCopy.size() > 0) {
					activity.tipText.setVisibility(View.GONE);

					// The first load and a refresh both restart paging at page 1, start 0, and
					// lastPage set to the last row index. Only a refresh empties the old rows
					// first.
					if (activity.loaded) {
						activity.pageIndex = 1;
						activity.pageStart = 0;
						activity.lastPage = activity.personsCopy.size() - 1;
						if (!activity.listView.isShown()) {
							activity.listView.setVisibility(View.VISIBLE);
						}
					} else if (activity.refreshing) {
						activity.pageIndex = 1;
						activity.pageStart = 0;
						activity.lastPage = activity.personsCopy.size() - 1;
						activity.persons.clear();
					} else if(activity.loadingMore) {
						// Load-more moves forward one page and ten rows. For example, after a
						// first page of 10, start goes from 0 to 10 and lastPage from 9 to 19 when
						// 10 more arrive.
						activity.pageIndex ++;
						activity.pageStart += 10;
						activity.lastPage += activity.personsCopy.size();
					}

					//将获取的数据添加到列表中
					activity.persons.addAll(activity.personsCopy);

					if (!activity.loaded) {
					}
					activity.adapter.notifyDataSetChanged();
				} else {
					// An empty page shows the no-data tip only when the total is zero or below; an
					// empty later page leaves the shown rows alone.
					if (activity.totalCount <= 0) {
						activity.tipText.setText(R.string.no_data);
						activity.tipText.setVisibility(View.VISIBLE);
						activity.listView.setVisibility(View.GONE);
					}
				}
				break;
			case 1:
				// On failure the list is hidden behind the no-data tip, and the server's
				// description is shown as a toast.
				activity.totalCount = 0;
				activity.tipText.setText(R.string.no_data);
				activity.tipText.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);

				String dec = (String) data.get("resultDec");
				Toast.makeText(activity, dec, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}

		if (activity.loaded) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.setFootHint(true, activity.listView);
			// A page shorter than pageSize means there are no more pages, so pull-to-load is
			// turned off. If pageSize were 10, a page of 7 rows would disable it. A null
			// personsCopy leaves it on.
			if (activity.personsCopy != null && activity.personsCopy.size() < activity.pageSize) {
				activity.listView.setPullLoadEnable(false);
			} else {
				activity.listView.setPullLoadEnable(true);
			}
			activity.hasMore = true;
			// loaded is cleared only here, so this branch runs once, after the first load.
			activity.loaded = false;
		} else if (activity.refreshing) {
			activity.hasMore = true;
			activity.setFootHint(true, activity.listView);
			activity.listView.stopRefresh();
			if (activity.personsCopy != null && activity.personsCopy.size() < activity.pageSize) {
				activity.listView.setPullLoadEnable(false);
			} else {
				activity.listView.setPullLoadEnable(true);
			}
			activity.listView.setRefreshTime(Tools.getTime(
					System.currentTimeMillis(), "MM-dd HH:mm"));
		} else if(activity.loadingMore){
			// Load-more only needs its footer spinner stopped; paging was already advanced above.
			activity.listView.stopLoadMore();
		}
		activity.refreshing = false;
		activity.loadingMore = false;

		activity.personTask = null;
	}
}
