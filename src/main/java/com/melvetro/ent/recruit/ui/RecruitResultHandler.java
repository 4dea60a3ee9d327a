/*
 * Applies a ParttimeCompanyTask reply to RecruitListFragment. For what 0, the rows come under
 * myRecruitList and the total under count; for what 1, an error text comes under resultDec. The
 * first switch merges rows according to the fragment's mode flags. The second block restores
 * pull-refresh and load-more for that same mode, then clears the flags and recruitTask so the next
 * request starts from a known state.
 */
package com.melvetro.ent.recruit.ui;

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

class RecruitResultHandler extends DialogHandler {
    final RecruitListFragment fragment;

    RecruitResultHandler(RecruitListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Replies are applied only while app.mainDestroyed is false. Otherwise the flags and
        // recruitTask are left unchanged.
        if (!fragment.app.mainDestroyed) {
            HashMap<String, Object> hashmap = (HashMap<String, Object>) msg.obj;
            String resultDec;
            switch (msg.what) {
                case 0:
                    fragment.fetchedList = (ArrayList<RecruitHistoryItem>) hashmap.get("myRecruitList");
                    // count arrives as a String and is parsed as an int; hasMorePages works from
                    // this total.
                    fragment.totalCount = Integer.parseInt((String) hashmap.get("count"));
                    if (fragment.fetchedList != null && fragment.fetchedList.size() > 0) {
                        fragment.loadTipView.setVisibility(View.GONE);
                        // On a first load, loadFirstPage already gave the adapter an empty list,
                        // so the rows are only appended.
                        if (fragment.firstLoad) {
                            fragment.pageNo = 1;
                            fragment.offset = 0;
                            fragment.lastIndex = fragment.fetchedList.size() - 1;
                            if (!fragment.listView.isShown()) {
                                fragment.listView.setVisibility(View.VISIBLE);
                            }
                        } else if (fragment.pullRefreshing) {
                            fragment.pageNo = 1;
                            fragment.offset = 0;
                            fragment.lastIndex = fragment.fetchedList.size() - 1;
                            // A refresh keeps the adapter but empties its list, so the new first
                            // page replaces what was shown.
                            fragment.list.clear();
                        } else if (fragment.loadingMore) {
                            // Example: after a full first page, ten more rows move offset from 0
                            // to 10 and lastIndex from 9 to 19.
                            fragment.pageNo++;
                            // pageNo feeds hasMorePages.
                            fragment.offset += fragment.pageSize;
                            fragment.lastIndex += fragment.fetchedList.size();
                        }
                        fragment.list.addAll(fragment.fetchedList);
                        if (fragment.firstLoad || fragment.pullRefreshing) {
                            LayoutAnimationController controller = AnimationUtils
                                    .loadLayoutAnimation(fragment.activity, R.anim.list_anim_layout);
                            fragment.listView.setLayoutAnimation(controller);
                        }
                        fragment.adapter.notifyDataSetChanged();
                    } else {
                        // An empty reply with a positive total leaves the list and the tip
                        // untouched.
                        if (fragment.totalCount <= 0) {
                            fragment.loadTipView.setText(R.string.no_data);
                            fragment.loadTipView.setVisibility(View.VISIBLE);
                            fragment.listView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 1:
                    // A zero total makes hasMorePages return false on the next pull-up;
                    // fetchedList keeps the previous reply here.
                    fragment.totalCount = 0;
                    fragment.loadTipView.setText(R.string.no_data);
                    fragment.loadTipView.setVisibility(View.VISIBLE);
                    fragment.listView.setVisibility(View.GONE);
                    resultDec = (String) hashmap.get("resultDec");
                    Toast.makeText(fragment.activity, resultDec, Toast.LENGTH_SHORT).show();
                    break;
            }
            if (fragment.firstLoad) {
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.setFooterHint(true, fragment.listView);
                // A short page, e.g. 7 rows against pageSize 10, turns load-more off; a null list
                // leaves it on.
                if (fragment.fetchedList != null && fragment.fetchedList.size() < fragment.pageSize) {
                    fragment.listView.setPullLoadEnable(false);
                } else {
                    fragment.listView.setPullLoadEnable(true);
                }
                fragment.hasMore = true;
                fragment.firstLoad = false;
                fragment.listView.setPullRefreshEnable(true);
            } else if (fragment.pullRefreshing) {
                fragment.hasMore = true;
                fragment.setFooterHint(true, fragment.listView);
                // 结束下拉刷新
                fragment.listView.stopRefresh();
                if (fragment.fetchedList != null && fragment.fetchedList.size() < fragment.pageSize) {
                    fragment.listView.setPullLoadEnable(false);
                } else {
                    fragment.listView.setPullLoadEnable(true);
                }
                // 设置更新时间
                fragment.listView.setRefreshTime(Tools.getTime(System.currentTimeMillis(),
                        "MM-dd HH:mm"));
            } else if (fragment.loadingMore) {
                // 结束加载更多
                fragment.listView.stopLoadMore();
                // loadMoreItems turned pull-refresh off, and it is enabled again here.
                fragment.listView.setPullRefreshEnable(true);
            }
            fragment.pullRefreshing = false;
            fragment.loadingMore = false;
            // With recruitTask null, the next requestRecruits has no task to cancel.
            fragment.recruitTask = null;
        }
    }

}
