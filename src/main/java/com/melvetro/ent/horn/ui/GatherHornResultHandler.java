/*
 * Applies a GetHornJobsTask result to GatherHornAc. what 0 carries the page under myHornJobList
 * and the total as a string under count. what 1 carries an error text under resultDec. The switch
 * merges rows and paging fields, the following block sets the pull controls for the kind of
 * request that ran, and the last lines reset all request flags.
 */
package com.melvetro.ent.horn.ui;

import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.melvetro.ent.R;
import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.recruit.model.RecruitHistoryItem;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class GatherHornResultHandler extends DialogHandler{

	final GatherHornAc host;

	GatherHornResultHandler(GatherHornAc host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;

		switch (msg.what) {
		case 0:
			host.pageJobs = (ArrayList<RecruitHistoryItem>) data.get("myHornJobList");
			// parseInt throws NumberFormatException when count is missing or not numeric.
			host.totalCount = Integer.parseInt((String) data.get("count"));
			if (host.pageJobs != null && host.pageJobs.size() > 0) {
				host.tipText.setVisibility(View.GONE);
				if (host.initialLoad) {
					host.page=1;
					host.offset = 0;
					host.lastIndex = host.pageJobs.size()-1;
					if(!host.listView.isShown()){
						host.listView.setVisibility(View.VISIBLE);
					}
				} else if (host.refreshing) {
					host.page=1;
					host.offset = 0;
					host.lastIndex = host.pageJobs.size()-1;
					// A refresh replaces the list, so old rows are cleared before the new first
					// page is appended.
					host.jobs.clear();
				} else if (host.loadingMore) {
					// Load-more appends: with 25 rows in total, the second page moves page from 1
					// to 2, offset from 0 to 10 and lastIndex from 9 to 19.
					host.page++;
					host.offset += host.pageSize;
					host.lastIndex += host.pageJobs.size();
				}
				host.jobs.addAll(host.pageJobs);
				if (host.initialLoad || host.refreshing) {
					LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(host, R.anim.list_anim_layout);
					host.listView.setLayoutAnimation(controller);
				}
				host.adapter.notifyDataSetChanged();
			}else{
				if(host.totalCount<=0){
					// An empty page is only reported when the total is also zero. A positive total
					// leaves the list unchanged.
					host.tipText.setText(R.string.gather_horn_need_choice_talent);
					host.tipText.setVisibility(View.VISIBLE);
					host.listView.setVisibility(View.GONE);
				}
			}
			break;
		case 1:
			host.totalCount=0;
			host.tipText.setText(R.string.no_data);
			host.tipText.setVisibility(View.VISIBLE);
			host.listView.setVisibility(View.GONE);
			String info = (String) data.get("resultDec");
			Toast.makeText(host, info, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}


		if (host.initialLoad) {
			host.loadingLayout.setVisibility(View.GONE);
			host.updateFooterText(true, host.listView);
			// A first page shorter than pageSize holds every row, so load-more stays off.
			if(host.pageJobs!=null&&host.pageJobs.size()<host.pageSize){
				host.listView.setPullLoadEnable(false);
			}else{
				host.listView.setPullLoadEnable(true);
			}
			host.hasMore = true;
			host.initialLoad = false;
			host.listView.setPullRefreshEnable(true);
		} else if (host.refreshing) {
			host.hasMore = true;
			host.updateFooterText(true,  host.listView);
			host.listView.stopRefresh();
			
			if(host.pageJobs!=null&&host.pageJobs.size()<host.pageSize){
				host.listView.setPullLoadEnable(false);
			}else{
				host.listView.setPullLoadEnable(true);
			}
			host.listView.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm"));
		} else if (host.loadingMore) {
			host.listView.stopLoadMore();
			host.listView.setPullRefreshEnable(true);
		}
		host.refreshing = false;
		host.loadingMore = false;
		host.loadTask = null;
	}

}
