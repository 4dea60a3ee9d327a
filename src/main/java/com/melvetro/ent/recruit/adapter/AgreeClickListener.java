package com.melvetro.ent.recruit.adapter;

import android.view.View;

import com.melvetro.ent.horn.model.HornEmployee;

class AgreeClickListener implements View.OnClickListener {
	final OnHandleAdapter owner;
	/**被点击的项*/
	HornEmployee applicant;
	private final int position;
	
	AgreeClickListener(OnHandleAdapter ohAdapter, int position){
		this.owner = ohAdapter;
		this.position = position;
		this.applicant = ohAdapter.items.get(position);
	}
	
	@Override
	public void onClick(View view) {
		//记录本次操作的对象
		owner.clickedPosition = this.position;
		//可能是面试也可能是录用，所以需要弹框二次确认
		owner.confirmAgree(owner.type, this.applicant.getExtra1());
	}
}
