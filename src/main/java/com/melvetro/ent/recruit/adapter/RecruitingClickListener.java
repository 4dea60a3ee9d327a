package com.melvetro.ent.recruit.adapter;

import android.content.Intent;
import android.view.View;

import com.melvetro.ent.recruit.model.RecruitHistoryItem;
import com.melvetro.ent.recruit.ui.OnHandleAc;
import com.melvetro.ent.recruit.ui.RePubRecruitPageOneAc;

class RecruitingClickListener implements View.OnClickListener {
	final RecruitingAdapter owner;
	/**点击项的兼职详情*/
	RecruitHistoryItem job;
	/**被点击的位置*/
	private final int position;
	
	RecruitingClickListener(RecruitingAdapter rAdapter, int position){
		this.owner = rAdapter;
		this.position = position;
		this.job = rAdapter.items.get(position);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (owner.type) {
		case 0:// 待处理
			intent = new Intent(
					owner.activity, OnHandleAc.class);
			intent.putExtra("parttimeid", job.getId());
			owner.activity.startActivity(intent);
			break;
		case 1:// 取消审核
			//记录当前被选中的项
			owner.clickedPosition = this.position;
			owner.showCancelReviseDialog(position, this.job.getId());
			break;
		case 2:// 重新发布
			intent = new Intent(
					owner.activity, RePubRecruitPageOneAc.class);
			intent.putExtra("parttimeid", this.job.getId());
			owner.activity.startActivityForResult(intent, 98);
			break;
		default:
			break;

		}
	}
}
