/*
 * Marks a tapped template as the only pick. The previous pick's entry goes back to type 0, and the
 * new one becomes type 1. Its id is stored in partTimeId and the adapter redraws. A
 * pendingPosition of -1 means nothing is picked, which is the value HistoryResultHandler restores
 * on refresh. Tapping the row that is already picked changes nothing.
 */
package com.melvetro.ent.recruit.ui;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryTempletAc activity;

    HistoryItemClickListener(HistoryTempletAc activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The tap position is one ahead of the entry index, so row 1 maps to entry 0.
        activity.pendingIndex = pos - 1;
        if (activity.pendingPosition != activity.pendingIndex) {
            // 如果当前position与选中position不同，判断pendingPosition是否为-1
            // 不是-1则将上一个选中项的item类型改为0
            if (activity.pendingPosition != -1) {
                activity.adapter.getEntry(activity.pendingPosition).setType(0);
            }
            // 将当前项改为选中状态
            activity.adapter.getEntry(activity.pendingIndex).setType(1);
            activity.partTimeId = activity.adapter.getEntry(activity.pendingIndex).getId();
            activity.adapter.notifyDataSetChanged();
            activity.pendingPosition = activity.pendingIndex;
        }
    }
}
