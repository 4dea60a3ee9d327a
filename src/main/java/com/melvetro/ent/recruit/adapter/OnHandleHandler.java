package com.melvetro.ent.recruit.adapter;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;

import java.util.HashMap;

class OnHandleHandler extends DialogHandler {
	final OnHandleAdapter owner;
	
	OnHandleHandler(OnHandleAdapter ohAdapter){
		this.owner = ohAdapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String,String> resultMap = (HashMap<String, String>) msg.obj;
		String resultDec = resultMap.get("resultDec");
		Toast.makeText(owner.activity, resultDec, Toast.LENGTH_SHORT).show();

		switch (msg.what) {
		case 0:
			
			//操作成功后移除该项
			if(!(1 == owner.type && "3".equals(owner.lastStatus))){
				owner.items.remove(owner.clickedPosition);
			}else{//录用且是新状态，不用移除
				owner.items.get(owner.clickedPosition).setExtra4("3");
			}
			owner.notifyDataSetChanged();
			break;
		default:
			break;
		}

	}

}
