/*
 * Click listener that starts PubRecruitPageOneAc through the activity held by the given
 * MainLoadHandler; handler.activity is read only when the click happens.
 */
package com.melvetro.ent.workschedule.ui;

import android.content.Intent;
import android.view.View;

import com.melvetro.ent.recruit.ui.PubRecruitPageOneAc;

/**
 * 没有兼职时点击提示文字, 进入发布职位页面
 */
class EmptyTipClickListener implements View.OnClickListener {

	final MainLoadHandler handler;

	EmptyTipClickListener(MainLoadHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.startActivity(new Intent(handler.activity, PubRecruitPageOneAc.class));
	}
}
