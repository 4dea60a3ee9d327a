/*
 * Applies one page-load result, from either tab's loader task, to the evaluation list screen. On
 * what = 0 it picks the tab's list from the map and stores total from "count". It then appends the
 * page and moves currentPage, offset and lastIndex according to which of initialLoad, isRefreshing
 * or isLoadingMore is set, or shows the empty tip when total is zero. On what = 1 it zeroes total
 * and toasts the description. Afterwards it sets the pull controls for the mode that ran, clears
 * the refresh and load-more flags and nulls the current tab's task field.
 */
package com.melvetro.ent.evalucation.ui;

import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.melvetro.ent.R;
import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.evalucation.entity.EvalucationEntity;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 评价列表请求数据的控制主机
 *
 */
class EvaListHandler extends DialogHandler {

    final EvalucationAc activity;

    EvaListHandler(EvalucationAc activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Both handled cases read from this map, so each message is expected to carry one.
        HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0:

                if (activity.tab == 0) {
                    activity.items = (ArrayList<EvalucationEntity>) resultMap.get("myTobeEvaList");
                } else if (activity.tab == 1) {
                    activity.items = (ArrayList<EvalucationEntity>)resultMap.get("myReplyEvaList");
                }

                // "count" must be a decimal string; parseInt throws NumberFormatException when it
                // is missing or not numeric.
                activity.total = Integer.parseInt((String)resultMap.get("count"));

                if (activity.items != null && activity.items.size() > 0) {
                    activity.loadTipView.setVisibility(View.GONE);

                    // First page of a tab: page 1 at offset 0, with lastIndex at the last received
                    // position, e.g. 10 items give lastIndex 9.
                    if (activity.initialLoad) {
                        activity.currentPage = 1;

                        activity.offset = 0;

                        activity.lastIndex = activity.items.size() - 1;

                        if (!activity.listView.isShown()) {
                            activity.listView.setVisibility(View.VISIBLE);
                        }

                    } else if (activity.isRefreshing) {
                        activity.currentPage = 1; //加载完之后计算出当前页

                        activity.offset = 0; //重置offset便宜量

                        activity.lastIndex = activity.items.size() - 1; //重置最后索引号

                        // Refresh replaces the list; clearing before the addAll below keeps old
                        // rows from staying above the new first page.
                        activity.listData.clear();
                    } else if (activity.isLoadingMore) {
                        // Each load-more page moves offset by pageSize but lastIndex by the real
                        // count, e.g. pages of 10 then 4 give currentPage 2, offset 10, lastIndex
                        // 13.
                        activity.currentPage += 1;   //加载完之后计算出当前页

                        activity.offset += activity.pageSize; //加载完之后计算offset便宜量

                        activity.lastIndex += activity.items.size();
                    }

                    // listData is the list the current tab's adapter was built on, so notifying
                    // that adapter shows the appended rows.
                    activity.listData.addAll(activity.items);

                    // The layout animation is set only when the list restarts from its first page,
                    // not when pages are appended.
                    if (activity.initialLoad || activity.isRefreshing) {
                        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity, R.anim.list_anim_layout);
                        activity.listView.setLayoutAnimation(controller);
                    }

                    if (activity.tab == 0) {
                        activity.tobeAdapter.notifyDataSetChanged();
                    } else if (activity.tab == 1) {
                        activity.replyAdapter.notifyDataSetChanged();
                    }
                } else if (null == activity.items || activity.items.size() <= 0) {
                    if (activity.total <= 0) { //没有评价数据
                        if (activity.tab == 0) {
                            activity.loadTipView.setText(R.string.eva_no_tobe_data);
                        } else if (activity.tab == 1) {
                            activity.loadTipView.setText(R.string.eva_no_info_to_reply);
                        }
                        activity.loadTipView.setVisibility(View.VISIBLE);
                        activity.listView.setVisibility(View.GONE);
                    }
                }

                break;
            // Error path: total is reset, and the tab's empty tip replaces the list only when
            // nothing is shown yet; the text under "resultDec" is toasted.
            case 1:

                activity.total = 0;
                if (activity.listData.isEmpty()) {
                    activity.loadTipView.setText(activity.tab == 1 ? R.string.eva_no_info_to_reply : R.string.eva_no_tobe_data);
                    activity.loadTipView.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                }

                String msgStr = (String) resultMap.get("resultDec");
                Toast.makeText(activity, msgStr, Toast.LENGTH_SHORT).show();

                break;
        }

        // The same mode flags pick the post-processing; they are read here before being cleared
        // below.
        if (activity.initialLoad) {
            activity.loadingLayout.setVisibility(View.GONE);

            //请求完成，先设置尾部信息
            activity.setFooterHint(true, activity.listView);

            //判断数据是否满一页，若不满一页就隐藏掉加载更多
            if (null != activity.items && activity.items.size() < activity.pageSize) {
                // Reached when the page held fewer than pageSize items, e.g. 7 of 10, so no
                // further page can follow; a null items, as on the error path, takes the else
                // branch and enables it.
                activity.listView.setPullLoadEnable(false);
            } else {
                activity.listView.setPullLoadEnable(true);
            }

            // hasMore returns to true after every first load; the next-page methods recompute it
            // from total and currentPage before each further request.
            activity.hasMore = true; //是否有更多数据
            // Clearing initialLoad makes later messages fall into the refresh or load-more
            // branches.
            activity.initialLoad = false; //当前请求是否是第一次加载

            activity.listView.setPullRefreshEnable(true);

        } else if (activity.isRefreshing) {
            activity.hasMore = true;

            activity.setFooterHint(true, activity.listView);

            activity.listView.stopRefresh(); //停止刷新

            if (null != activity.items && activity.items.size() < activity.pageSize) {
                activity.listView.setPullLoadEnable(false);
            } else {
                activity.listView.setPullLoadEnable(true);
            }

            // Shows the time of this refresh as month-day hour:minute.
            activity.listView.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm")); //下拉时间
        } else if (activity.isLoadingMore) {
            // Ends load-more and re-enables pull-to-refresh, which the next-page methods turned
            // off.
            activity.listView.stopLoadMore(); //停止加载更多

            activity.listView.setPullRefreshEnable(true);
        }

        activity.isRefreshing = false;  //当前请求是都是刷新
        activity.isLoadingMore = false;

        // Only the field of the tab shown now is cleared.
        if (activity.tab == 0) {
            activity.tobeTask = null;
        } else if (activity.tab == 1) {
            activity.replyTask = null;
        }
    }
}
