/*
 * Handles events from the talent search result list. what 0 turns off select-all if it was on, and
 * what 111 opens the profile of the talent at index arg1.
 */
package com.melvetro.ent.main.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.main.model.TalentPool;
import com.melvetro.ent.tool.LogUtils;

class TalentPoolItemHandler extends Handler
{
	final TalentSearchResultAC activity;

	TalentPoolItemHandler(TalentSearchResultAC activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				if (activity.allSelected)
				{
					activity.selectAllView.setSelected(false);
					activity.allSelected = false;
				}
				break;
			case 111:
				int index = msg.arg1;
				LogUtils.v("YXD12", "index = " + index);
				// A negative arg1 is ignored. Any other index must be below talentList's size, or
				// get throws.
				if (index > -1)
				{
					TalentPool talent = activity.talentList.get(index);
					Intent intent = new Intent(activity,
							PersonalCenterMainAC.class);
					intent.putExtra("userOpenId", talent.getOpenid());
					// This entry point sends from 3, and the result comes back under request code
					// 121.
					intent.putExtra("from", 3);
					activity.startActivityForResult(intent, 121);
				}
				break;
		}
	}
}
