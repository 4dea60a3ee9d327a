/*
 * Applies a feedback list result to the history screen. Code 0 carries the list and the total
 * count: the items are appended, replacing the old ones on a refresh, and the adapter is notified.
 * Code 1 shows the server's description as a toast. After either code, it ends the first load or
 * the refresh and resets the screen's flags so another load can start.
 */
package com.melvetro.ent.my.ui;

import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.melvetro.ent.R;
import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.my.model.AdviceModel;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class HistoryResultHandler extends DialogHandler {

    final FeedbackHistoryAC activity;

    HistoryResultHandler(FeedbackHistoryAC activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0:
                ArrayList<AdviceModel> tempList = (ArrayList<AdviceModel>) resultMap.get("adviceList");
                // The count arrives as a String and is parsed before the emptiness check, so
                // totalCount is updated on every code 0 message.
                activity.totalCount = Integer.parseInt((String) resultMap.get("count"));
                if (tempList == null || tempList.size() <= 0) {
                    // An empty page with a positive total leaves the list view as it was.
                    if (activity.totalCount <= 0) {
                        activity.emptyTipView.setText(R.string.no_advice_datas);
                        activity.emptyTipView.setVisibility(View.VISIBLE);
                        activity.listView.setVisibility(View.GONE);
                    }
                } else {
                    activity.emptyTipView.setVisibility(View.GONE);
                    // On the first load the list is still empty, so only a refresh clears it. For
                    // example, a refresh returning 5 items leaves 5 rows, not 10.
                    if (!activity.firstLoad && activity.refreshing) {
                        activity.adviceList.clear();
                    }
                    activity.adviceList.addAll(tempList);
                    // The layout animation is applied only when the list is filled from scratch,
                    // not for other updates.
                    if (activity.firstLoad || activity.refreshing) {
                        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity,
                                R.anim.list_anim_layout);
                        activity.listView.setLayoutAnimation(controller);
                    }
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            case 1:
                String resDec = (String) resultMap.get("resultDec");
                Toast.makeText(activity, resDec, Toast.LENGTH_SHORT).show();
                break;
            default:

        }
        // The loading area is hidden only when the empty tip is not on screen.
        if (activity.firstLoad) {
            activity.loadingLayout.setVisibility(View.GONE);
            if (!activity.emptyTipView.isShown()) {
                activity.loadingRoot.setVisibility(View.GONE);
            }
            activity.firstLoad = false;
            // Pull to refresh becomes available only here, after the first result.
            activity.listView.setPullRefreshEnable(true);
        } else if (activity.refreshing) {
            // After a refresh, the pull header is closed, load more stays off, and the refresh
            // time is stamped as month-day hour:minute.
            activity.listView.stopRefresh();
            activity.listView.setPullLoadEnable(false);
            activity.listView.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm"));
        }

        // The flags are reset for every message code, including code 1, so a failed load does not
        // block the next refresh.
        activity.refreshing = false;
        activity.loadingMore = false;
        activity.loadTask = null;
    }
}
