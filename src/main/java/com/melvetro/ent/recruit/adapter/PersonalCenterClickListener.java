package com.melvetro.ent.recruit.adapter;

import android.content.Intent;
import android.view.View;

import com.melvetro.ent.horn.model.HornEmployee;
import com.melvetro.ent.main.ui.PersonalCenterMainAC;

class PersonalCenterClickListener implements View.OnClickListener {
	final OnHandleAdapter owner;
	/**人才的基本信息*/
	private final HornEmployee applicant;
	/**被点击的位置*/
	private final int position;
	PersonalCenterClickListener(OnHandleAdapter ohAdapter, HornEmployee applicant, int position){
		this.owner = ohAdapter;
		this.applicant = applicant;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		Intent resumeInfo = new Intent(
				owner.activity, 
				PersonalCenterMainAC.class);
		//传入行为请求码，紧接着返回时可做区分
		resumeInfo.putExtra("from", owner.type);
		resumeInfo.putExtra("userOpenId", this.applicant.getOpenId());
		resumeInfo.putExtra("clickPosition", this.position);
		//传入该申请的编号
		resumeInfo.putExtra("applyId", owner.items.get(position).getExtra1());
		//传入该人才是否已被收藏的状态，用来区别可否进行收藏操作
		resumeInfo.putExtra("isCollect",owner.items.get(position).getExtra4());
		
		//requestCode=121
		owner.activity.startActivityForResult(
				resumeInfo, 121);
	}
}
