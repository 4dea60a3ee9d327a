/*
 * Applies a talent pool load result to TalentPoolAC. Code 0 carries "talentList" and a string
 * "count". A non-empty list updates the paging counters for the current mode (initial load,
 * refresh or load-more), appends the rows and redraws. An empty list with a count of 0 or less
 * shows the no-match tip instead. Code 1 shows a failure tip that the activity handles clicks on,
 * and toasts "resultDec". Afterward, the list's pull states are reset for whichever mode was
 * active, and all mode flags plus dataLoader are cleared.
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

class TalentPoolHandler extends DialogHandler {
    final TalentPoolAC activity;

    TalentPoolHandler(TalentPoolAC activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // message.obj must be the result map. The count string goes through Integer.parseInt, so a
        // missing or non-numeric count throws before any view changes.
        HashMap<String, Object> data = (HashMap<String, Object>) message.obj;
        switch (message.what) {
            case 0: {
                ArrayList<TalentPool> talents = (ArrayList<TalentPool>) data.get("talentList");
                //总数量
                activity.totalCount = Integer.parseInt((String) data
                        .get("count"));
                // An empty page with a positive total, such as a load-more past the end, leaves
                // the list and tip untouched in this branch.
                if (talents != null && talents.size() > 0) {
                    // 隐藏文本提示
                    activity.loadTipText.setVisibility(View.GONE);
                    // The flags are tested in order, so if several are set, initialLoad takes
                    // precedence over refreshing, and refreshing over loadingMore.
                    if (activity.initialLoad) {
                        activity.pageIndex = 1;
                        activity.startIndex = 0;
                        activity.loadedCount = talents.size() - 1;
                        // 首次下载并显示
                        if (!activity.listView.isShown()) {
                            activity.listView.setVisibility(View.VISIBLE);
                        }
                    } else if (activity.refreshing) {
                        // A refresh returns to page 1 at offset 0 and clears the old rows before
                        // addAll, so the list then holds only the new page.
                        activity.pageIndex = 1;
                        activity.startIndex = 0;
                        activity.loadedCount = talents.size() - 1;
                        // 刷新，先清空数据
                        activity.talents.clear();
                    } else if (activity.loadingMore) {
                        // Load-more advances one page and 10 entries of offset per call. Example:
                        // two load-mores from page 1 give pageIndex 3 and startIndex 20, and
                        // loadedCount grows by each page's row count.
                        activity.pageIndex++;
                        activity.startIndex += 10;
                        activity.loadedCount += talents.size();
                    }
                    // 加载数据
                    activity.talents.addAll(talents);

                    // The layout animation is set only when the list is filled from the top; pages
                    // appended by load-more don't replay it.
                    if (activity.initialLoad || activity.refreshing) {
                        LayoutAnimationController animationController = AnimationUtils
                                .loadLayoutAnimation(activity, R.anim.list_anim_layout);
                        activity.listView.setLayoutAnimation(animationController);
                    }
                    // 通知刷新列表
                    activity.adapter.notifyDataSetChanged();
                } else if (activity.totalCount <= 0) {
                    // 提示无匹配
                    activity.loadTipText.setText(R.string.no_match_condition_talent);
                    activity.loadTipText.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                }
            }
            break;
            case 1: {
                activity.totalCount = 0;
                // 提示加载失败
                activity.loadTipText.setText(R.string.sorry_please_try_again_later);
                activity.loadTipText.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
                // The activity itself is the click listener for the failure tip.
                activity.loadTipText.setOnClickListener(activity);
                String resultDec = (String) data.get("resultDec");
                Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
            }
            break;
        }
        // This block runs after both codes and after any other what value, based only on the mode
        // flags.
        if (activity.initialLoad) {
            // 隐藏加载提示
            activity.loadingLayout.setVisibility(View.GONE);
            // Clearing initialLoad here means later messages are handled as a refresh or a
            // load-more.
            activity.initialLoad = false;
            /**table底部数据**/
            activity.hasMore = true;
            // After the first load, hasMore is reset to true and both pull-to-load and
            // pull-to-refresh are enabled.
            activity.setFooterHint(true, activity.listView);
            activity.listView.setPullLoadEnable(true);
            activity.listView.setPullRefreshEnable(true);
            /**table底部数据**/
        } else if (activity.refreshing) {
            /**table底部数据**/
            activity.hasMore = true;
            activity.setFooterHint(true, activity.listView);
            // A refresh stops the header animation, reopens load-more and stamps the current time
            // formatted as "MM-dd HH:mm".
            activity.listView.stopRefresh();
            activity.listView.setPullLoadEnable(true);
            activity.listView.setRefreshTime(Tools.getTime(System
                    .currentTimeMillis(), "MM-dd HH:mm"));
        } else if (activity.loadingMore) {
            // Load-more stops the footer spinner and re-enables pull-to-refresh.
            activity.listView.stopLoadMore();
            activity.listView.setPullRefreshEnable(true);
        }
        // All mode flags and dataLoader are cleared together, so the activity is left with no load
        // marked as running.
        activity.refreshing = false;
        activity.loadingMore = false;
        activity.dataLoader = null;
    }
}
