/*
 * Applies a template-history reply to HistoryTempletAc. For what 0, the rows come under
 * historyTemList and the total under count; for what 1, an error text comes under resultDec. The
 * first switch merges rows by checking the initialLoad, refreshing and loadingMore flags in that
 * order. The second block restores the list's pull controls for the same mode. Finally it clears
 * refreshing, loadingMore and loadTask, so the next request starts from a known state.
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

class HistoryResultHandler extends DialogHandler {
    final HistoryTempletAc activity;

    HistoryResultHandler(HistoryTempletAc activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HashMap<String, Object> hashmap = (HashMap<String, Object>) msg.obj;
        String resultDec;
        switch (msg.what) {
            case 0:
                activity.loadedTemplets = (ArrayList) hashmap.get("historyTemList");
                // count arrives as a String and is parsed as an int; it later decides whether the
                // no-data tip appears.
                activity.totalCount = Integer.parseInt((String) hashmap.get("count"));
                if (activity.loadedTemplets != null && activity.loadedTemplets.size() > 0) {
                    activity.loadTipView.setVisibility(View.GONE);
                    if (activity.initialLoad) {
                        activity.currentPage = 1;
                        activity.offset = 0;
                        // lastIndex is the index of the last row held, e.g. 9 after a full first
                        // page of 10.
                        activity.lastIndex = activity.loadedTemplets.size() - 1;
                        if (!activity.listView.isShown()) {
                            activity.listView.setVisibility(View.VISIBLE);
                        }
                    } else if (activity.refreshing) {
                        activity.currentPage = 1;
                        activity.offset = 0;
                        activity.lastIndex = activity.loadedTemplets.size() - 1;
                        // A refresh replaces the templates, so the old entries and the pick are
                        // cleared before the new page is added.
                        activity.templets.clear();
                        activity.pendingPosition = -1;
                        activity.partTimeId = null;
                    } else if (activity.loadingMore) {
                        // Example: after a full first page, offset 0 becomes 10 and lastIndex 9
                        // becomes 19 when ten more rows arrive.
                        activity.currentPage++;
                        activity.offset += activity.pageSize;
                        activity.lastIndex += activity.loadedTemplets.size();
                    }
                    // On a first load nothing is cleared here, so the rows are appended to
                    // whatever templets already holds.
                    activity.templets.addAll(activity.loadedTemplets);
                    if (activity.initialLoad || activity.refreshing) {
                        LayoutAnimationController controller = AnimationUtils
                                .loadLayoutAnimation(activity, R.anim.list_anim_layout);
                        activity.listView.setLayoutAnimation(controller);
                    }
                    activity.adapter.notifyDataSetChanged();
                } else if (activity.totalCount <= 0) {
                    activity.loadTipView.setText(R.string.no_data);
                    activity.loadTipView.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                }
                break;
            case 1:
                // A failure zeroes totalCount and shows the no-data tip; loadedTemplets keeps the
                // previous reply's value.
                activity.totalCount = 0;
                activity.loadTipView.setText(R.string.no_data);
                activity.loadTipView.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
                resultDec = (String) hashmap.get("resultDec");
                Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
                break;
        }

        if (activity.initialLoad) {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.setFooterText(true, activity.listView);
            // A short page, e.g. 7 rows against pageSize 10, turns load-more off; a null list
            // leaves it on.
            if (activity.loadedTemplets != null && activity.loadedTemplets.size() < activity.pageSize) {
                activity.listView.setPullLoadEnable(false);
            } else {
                activity.listView.setPullLoadEnable(true);
            }
            activity.hasMore = true;
            activity.initialLoad = false;
            activity.listView.setPullRefreshEnable(true);
        } else if (activity.refreshing) {
            activity.hasMore = true;
            activity.setFooterText(true, activity.listView);
            // 结束下拉刷新
            activity.listView.stopRefresh();
            if (activity.loadedTemplets != null && activity.loadedTemplets.size() < activity.pageSize) {
                activity.listView.setPullLoadEnable(false);
            } else {
                activity.listView.setPullLoadEnable(true);
            }
            // 设置更新时间
            activity.listView.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm"));
        } else if (activity.loadingMore) {
            // 结束加载更多
            activity.listView.stopLoadMore();
            // Turns pull-refresh back on after the load-more reply has been handled.
            activity.listView.setPullRefreshEnable(true);
        }
        activity.refreshing = false;
        activity.loadingMore = false;
        // Clearing loadTask marks that no request is outstanding.
        activity.loadTask = null;
    }
}
