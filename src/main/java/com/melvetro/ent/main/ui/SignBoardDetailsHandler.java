/*
 * Applies the result of a background sign-in details load to the details activity. Message 0
 * carries a map with the page rows under signList and the total under count; message 1 carries an
 * error text under resultDec. Whichever of initialLoad, refreshing or loadingMore is set decides
 * how the page counters and the list change. After either message, the list controls for that mode
 * are reset, and both in-progress flags and dataLoader are cleared.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.melvetro.ent.R;
import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.main.model.SignDeatils;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息处理器  处理从异步线程回传的数据
 * 
 */
class SignBoardDetailsHandler extends DialogHandler {

	final SignBoardDetailsAC activity;

	SignBoardDetailsHandler(SignBoardDetailsAC activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
			case 0:
				ArrayList<SignDeatils> signDetailList = (ArrayList<SignDeatils>) resultMap.get("signList");
				// count must arrive as a numeric string; it is parsed before any view changes.
				activity.totalCount = Integer.parseInt((String) resultMap.get("count"));
				// An empty page shows the no-sign-in tip only when the total is also zero.
				// Otherwise, as when a later page comes back empty, the list is left untouched.
				if (signDetailList == null || signDetailList.size() <= 0) {
					if (activity.totalCount <= 0) {
						activity.loadTipText.setText(R.string.hava_no_signed_info);
						activity.loadTipText.setVisibility(View.VISIBLE);
						activity.listView.setVisibility(View.GONE);
					}
					break;
				} else {
					activity.loadTipText.setVisibility(View.GONE);
					if (activity.initialLoad) {
						activity.pageIndex = 1;
						activity.startIndex = 0;
						activity.loadedCount = signDetailList.size() - 1;
						if (!activity.listView.isShown()) {
							activity.listView.setVisibility(View.VISIBLE);
						}
					} else if (activity.refreshing) {
						activity.pageIndex = 1;
						activity.startIndex = 0;
						// A refresh resets paging like the first load. With 10 rows, pageIndex
						// becomes 1, startIndex 0 and loadedCount 9, and the old rows are cleared
						// before the new ones are appended.
						activity.loadedCount = signDetailList.size() - 1;
						activity.signDetails.clear();
					} else if (activity.loadingMore) {
						activity.pageIndex++;
						// Each further page moves startIndex on by 10, so page 1 at 0 is followed
						// by page 2 at 10.
						activity.startIndex += 10;
						activity.loadedCount += signDetailList.size();
					}
					activity.signDetails.addAll(signDetailList);
					if (activity.initialLoad||activity.refreshing) {
						//初次加载数据、刷新列表中数据时候 应该显示动画
						LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(activity, R.anim.list_anim_layout);
						activity.listView.setLayoutAnimation(layoutAnimationController);
					}
					activity.adapter.notifyDataSetChanged();
					break;
				}
			case 1:
				activity.totalCount = 0;
				activity.loadTipText.setText(R.string.sorry_please_try_again_later);
				activity.loadTipText.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
				// The tip becomes clickable, and taps on it go to the activity's own click
				// handling.
				activity.loadTipText.setOnClickListener(activity);
				String resultDec = (String) resultMap.get("resultDec");
				Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
				break;
		}

		if (activity.initialLoad) {
			// 初次加载
			activity.loadingLayout.setVisibility(View.GONE);
			activity.initialLoad = false;
			activity.hasMore = true;
			activity.setFooterHint(true, activity.listView);
			activity.listView.setPullRefreshEnable(true);
			activity.listView.setPullLoadEnable(true);
		} else if (activity.refreshing) {
			// 正在刷新
			activity.hasMore = true;
			activity.setFooterHint(true, activity.listView);
			activity.listView.stopRefresh();
			activity.listView.setPullLoadEnable(true);
			activity.listView.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm"));
		} else if (activity.loadingMore) {
			// 正在加载更多
			activity.listView.stopLoadMore();
			activity.listView.setPullRefreshEnable(true);
		}

		activity.loadingMore = false;
		activity.refreshing = false;
		activity.dataLoader = null;
	}
}
