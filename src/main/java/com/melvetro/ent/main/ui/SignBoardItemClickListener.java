/*
 * Opens the details activity for the tapped recruitment row. It passes the row's id, and its label
 * and category as the start and end times.
 */
package com.melvetro.ent.main.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvetro.ent.recruit.model.RecruitHistoryItem;

/**
 * 列表item点击事件监听器
 * 
 */
class SignBoardItemClickListener implements AdapterView.OnItemClickListener {

	final SignBoardAC activity;

	SignBoardItemClickListener(SignBoardAC activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//这里position需要-1
		RecruitHistoryItem info = activity.adapter.getRecruitInfo(position-1);
		Intent intent  = new Intent(activity,SignBoardDetailsAC.class);
		intent.putExtra("parttimeId", info.getId());
		intent.putExtra("starttime", info.getLabel());
		intent.putExtra("endtime", info.getCategory());
		activity.startActivity(intent);
	}
	
}
