package com.melvetro.ent.recruit.adapter;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;

import java.util.HashMap;

class CancelRevisionHandler extends DialogHandler {
	final RecruitingAdapter owner;
	
	CancelRevisionHandler(RecruitingAdapter rAdapter){
		this.owner = rAdapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		HashMap<String,String> resultMap = (HashMap<String, String>) msg.obj;
		

		switch (msg.what) {
		case 0:
			
			// 取消审核成功，该项移除并刷新
			
			if (owner.dialog!=null&&owner.dialog.isShowing()) {
				owner.dialog.dismiss();
			}
			owner.items.remove(owner.clickedPosition);
			owner.notifyDataSetChanged();
			
			String resultDec = resultMap.get("resultDec");
			Toast.makeText(owner.activity, resultDec, Toast.LENGTH_SHORT).show();
			
			break;
		case 1:
			
			if (owner.dialog!=null&&owner.dialog.isShowing()) {
				owner.dialog.dismiss();
			}
			String resultDec2 = resultMap.get("resultDec");
			Toast.makeText(owner.activity, resultDec2, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}

	}

}
