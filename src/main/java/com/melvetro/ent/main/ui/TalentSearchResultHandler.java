/*
 * Applies one talent search reply to TalentSearchResultAC. The activity's mode flags, checked in
 * the order loadingMore (first load), refreshing (pull-to-refresh) and loadingFooter (next page),
 * decide how the paging counters and the list change. The block after the switch then restores the
 * list view's pull controls for that mode. Finally refreshing, loadingFooter and searchTask are
 * cleared whatever the outcome.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.melvetro.ent.R;
import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.main.model.TalentPool;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 人才搜索结果页面的消息处理类
 */

class TalentSearchResultHandler extends DialogHandler
{
	final TalentSearchResultAC activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            人才搜索结果页面
	 */
	TalentSearchResultHandler(TalentSearchResultAC activity)
	{
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		// msg.obj is read for both outcomes, so a failure message must also carry a map.
		HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
		switch (msg.what)
		{
			// Paging example: a first load of 10 items sets loadedCount 1, heightOffset 0 and
			// pageOffset 9, and a following footer load of 10 makes them 2, 10 and 19. A refresh
			// clears the old rows before the new ones are appended, while the other modes only
			// append.
			case 0:// 人才数据获取完成
				ArrayList<TalentPool> itemList = (ArrayList<TalentPool>) resultMap
						.get("talentList");
				// count must be present as a numeric String, or the cast or parseInt throws before
				// the list is touched.
				activity.totalCount = Integer.parseInt((String) resultMap
						.get("count"));
				// 如果获取人才数据不为null且大小大于0
				if (itemList != null && itemList.size() > 0)
				{
					// 隐藏获取为空或者获取失败的提示
					activity.loadTipView.setVisibility(View.GONE);
					// 首次加载
					if (activity.loadingMore)
					{
						// 初始化已下载页数为1
						activity.loadedCount = 1;
						// 初始化页面请求条数偏移量
						activity.heightOffset = 0;
						// 初始化页面请求页数偏移量
						activity.pageOffset = itemList.size() - 1;
						// 如果列表不是显示的
						if (!activity.listView.isShown())
							activity.listView.setVisibility(View.VISIBLE);
					}
					else if (activity.refreshing)
					{
						// 重置已下载页数为1
						activity.loadedCount = 1;
						// 初始化页面请求条数偏移量
						activity.heightOffset = 0;
						// 初始化页面请求页数偏移量
						activity.pageOffset = itemList.size() - 1;
						// 重新加载数据的话则需要清除之前的数据
						activity.talentList.clear();
					}
					else if (activity.loadingFooter)
					{
						// 将加载页数加1
						activity.loadedCount++;
						// 将页面请求条数偏移量加上10
						activity.heightOffset += 10;
						// 将偏移量加上本次获取的条数以获取下一页
						activity.pageOffset += itemList.size();
					}
					// 将结果列表中的信息封装类都放入列表里
					activity.talentList.addAll(itemList);
					// The entry animation is set only when the list was filled from the top, not
					// when a page is appended.
					if (activity.loadingMore || activity.refreshing)
					{
						LayoutAnimationController controller = AnimationUtils
								.loadLayoutAnimation(activity,
										R.anim.list_anim_layout);
						activity.listView.setLayoutAnimation(controller);
					}
					// 通知数据改变了，这样才能将结果更新到界面上
					activity.resultAdapter.notifyDataSetChanged();
				}
				// 获取到的数据为null或者size为0
				else
				{
					// 如果没有数据的总条数大于0，说明有值，这则不显示获取失败，
					// 若没有值则显示获取不到匹配的数据
					if (activity.totalCount <= 0)
					{
						// 显示获取不到相应的限制数据
						activity.loadTipView
								.setText(R.string.no_match_condition_talent);
						// 显示获取不到信息的提示
						activity.loadTipView.setVisibility(View.VISIBLE);
						// 隐藏主页面
						activity.listView.setVisibility(View.GONE);
					}
				}
				// An empty page while totalCount is above 0 leaves the current list and tip
				// unchanged.
				break;
			case 1:// 人才数据获取失败
				// 重置数据的总条数为0
				activity.totalCount = 0;
				activity.loadTipView
						.setText(R.string.sorry_please_try_again_later);
				// 显示获取不到信息的提示
				activity.loadTipView.setVisibility(View.VISIBLE);
				// 隐藏主页面
				activity.listView.setVisibility(View.GONE);
				// Once loading fails, the activity itself becomes the tip's click listener.
				activity.loadTipView.setOnClickListener(activity);
				// 获取结果显示信息
				String resultDes = (String) resultMap.get("resultDec");
				// 以气泡的形式显示获取搜索结果失败的信息
				Toast.makeText(activity, resultDes, Toast.LENGTH_SHORT).show();
				break;
		}
		// loadingMore is cleared here, and refreshing and loadingFooter below, after both success
		// and failure. Pull-to-refresh and load-more are re-enabled according to which request
		// just finished.
		if (activity.loadingMore)
		{
			activity.loadingLayout.setVisibility(View.GONE);
			activity.loadingMore = false;
			activity.dataLoaded = true;
			activity.setFooterHint(true, activity.listView);
			activity.listView.setPullLoadEnable(true);
			activity.listView.setPullRefreshEnable(true);
		}
		else if (activity.refreshing)
		{
			activity.dataLoaded = true;
			activity.setFooterHint(true, activity.listView);
			activity.listView.stopRefresh();
			activity.listView.setPullLoadEnable(true);
			// The refresh label shows the current time in MM-dd HH:mm format.
			activity.listView.setRefreshTime(Tools.getTime(
					System.currentTimeMillis(), "MM-dd HH:mm"));
		}
		else if (activity.loadingFooter)
		{
			activity.listView.stopLoadMore();
			activity.listView.setPullRefreshEnable(true);
		}
		activity.refreshing = false;
		activity.loadingFooter = false;
		// searchTask is cleared after every reply, success or failure.
		activity.searchTask = null;
	}
}
