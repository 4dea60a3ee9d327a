/*
 * Click listener that closes the sign-board activity by calling finish on it when its view is
 * tapped.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

/**
 * 返回按钮点击事件监听
 *
 */
class SignBoardBackListener implements View.OnClickListener{

	final SignBoardAC activity;
	
	SignBoardBackListener(SignBoardAC activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
