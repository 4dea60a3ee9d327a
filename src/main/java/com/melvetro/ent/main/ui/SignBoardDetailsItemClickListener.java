/*
 * Item click listener for the sign-in details list; its handler receives the tapped row but takes
 * no action on it.
 */
package com.melvetro.ent.main.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表item点击事件监听器
 * 
 */
class SignBoardDetailsItemClickListener implements AdapterView.OnItemClickListener {

	final SignBoardDetailsAC activity;

	SignBoardDetailsItemClickListener(SignBoardDetailsAC activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {

	}
	
}
