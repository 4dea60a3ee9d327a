/*
 * Handles the add-to-talent-pool reply: every message shows its resultDec text as a toast, and
 * only what 0 changes the profile page.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;

import java.util.HashMap;

class AddToTalentPoolHandler extends DialogHandler
{
	/** 所在的Activity，方便获得activity里面的各种控件 */
	final PersonalCenterMainAC activity;

	AddToTalentPoolHandler(PersonalCenterMainAC activity)
	{
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// msg.obj is cast without a check, so every message sent here, success or not, must carry
		// a String-to-String map.
		HashMap<String, String> resultMap = (HashMap<String, String>) msg.obj;
		String resultDes = resultMap.get("resultDec");
		Toast.makeText(activity, resultDes, Toast.LENGTH_SHORT).show();
		// Any what other than 0 only gets the toast, and the page stays as it was.
		switch (msg.what)
		{
			case 0:// 加入人才库成功
				// 隐藏"加入人才库"控件
				activity.titleBar.setRightButtonVisibility(View.INVISIBLE);
				// 显示电话号码
				activity.phoneTv.setText(activity.phone);
				// 将这个人加入人才库这个状态也写成true
				activity.inTalentPool = true;
				// 将返回页面的返回值改为加入人才库成功的值
				activity.setResult(918);
				break;
		}
	}
}
