/*
 * Opens the reply screen for a clicked row on tab 1, passing the entity's fields as extras; clicks
 * on tab 0 are ignored.
 */
package com.melvetro.ent.evalucation.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvetro.ent.evalucation.entity.EvalucationEntity;

/**
 * ListView条目点击事件
 *
 */
class ReplyItemClickListener implements AdapterView.OnItemClickListener {

    final EvalucationAc activity;

    ReplyItemClickListener(EvalucationAc activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.tab != 0) {
            // The clicked position is one ahead of the entity index, so position 1 maps to entity
            // 0; the same index is kept in clickedPosition so onActivityResult removes that row.
            EvalucationEntity item = activity.replyAdapter.getEntity(position - 1);

            activity.clickedPosition = position - 1;

            Intent intent = new Intent(activity, ReplyEvaAc.class);

            intent.putExtra("name", item.getName());
            intent.putExtra("time", item.getTime());
            intent.putExtra("pritrait", item.getPortraitUrl());
            intent.putExtra("stars", item.getStars());
            intent.putExtra("content", item.getEvaluation());
            intent.putExtra("parttimeid", item.getJobId());
            intent.putExtra("uopenid", item.getOpenId());
            intent.putExtra("mCurrentClickPosition", activity.clickedPosition);

            // Request code 11 is the one EvalucationAc.onActivityResult checks together with
            // result 111.
            activity.startActivityForResult(intent, 11);
        }
    }
}
