/*
 * Closes the sign-board details activity when the view this listener is attached to is clicked.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

/**
 * 返回按钮点击事件监听
 *
 */
class SignBoardDetailsBackListener implements View.OnClickListener{

	final SignBoardDetailsAC activity;
	
	SignBoardDetailsBackListener(SignBoardDetailsAC activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
