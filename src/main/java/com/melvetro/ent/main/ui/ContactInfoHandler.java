/*
 * Handles the reply to a contact-profile load: on what 0 it binds the job hunter and
 * job-experience list from the message's map to the activity, then refreshes its bottom buttons;
 * what 1 is only logged.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.model.JobExp;
import com.melvetro.ent.model.Jobhunter;
import com.melvetro.ent.tool.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

class ContactInfoHandler extends DialogHandler
{
	final PersonalCenterMainAC activity;

	ContactInfoHandler(PersonalCenterMainAC activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// The cast runs before the switch, so any non-HashMap obj fails for every what value.
		@SuppressWarnings("unchecked")
		HashMap<String, Object> infoMap = (HashMap<String, Object>) msg.obj;
		switch (msg.what)
		{
		case 0:
			LogUtils.v("YXD9", "获取联系人资料成功");

			Jobhunter jobhunter = (Jobhunter) infoMap.get("jobhunter");
			@SuppressWarnings("unchecked")
			ArrayList<JobExp> jobExpList = (ArrayList<JobExp>) infoMap
					.get("jobExpList");
			activity.bindData(jobhunter, jobExpList);
			//加载控件信息
			activity.updateBottomButtons();
			break;
		case 1:
			LogUtils.v("YXD9", "获取联系人资料失败");
			break;
		default:
			break;
		}
	}
}
