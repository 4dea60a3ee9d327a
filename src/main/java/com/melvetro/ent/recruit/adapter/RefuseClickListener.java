package com.melvetro.ent.recruit.adapter;

import android.view.View;

import com.melvetro.ent.horn.model.HornEmployee;

class RefuseClickListener implements View.OnClickListener {
	final OnHandleAdapter owner;
	HornEmployee applicant;
	private final int position;
	
	RefuseClickListener(OnHandleAdapter ohAdapter, int position){
		this.owner = ohAdapter;
		this.position = position;
		this.applicant = ohAdapter.items.get(position);
	}
	
	@Override
	public void onClick(View view) {
		//记录本次操作的对象
		owner.clickedPosition = this.position;
		owner.confirmRefuse(owner.type, this.applicant.getExtra1());
	}
}
