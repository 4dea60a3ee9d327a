/*
 * Handles an invite or hire reply: toasts its description, and on success (what 0) grays and
 * disables the activity's bottom-left button and records a result for the calling screen.
 */
package com.melvetro.ent.main.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.R;
import com.melvetro.ent.base.DialogHandler;

import java.util.HashMap;

class InviteResultHandler extends DialogHandler
{
	final PersonalCenterMainAC activity;

	InviteResultHandler(PersonalCenterMainAC activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		@SuppressWarnings("unchecked")
		HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
		String resultDec = (String) resultMap.get("resultDec");
		Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
		switch (msg.what)
		{
		case 0:
			// from 0 shows the already-invited text, 1 the already-hired text; other values keep
			// the old text, yet the button is still disabled below.
			switch (activity.from)
			{
			case 0:
				activity.bottomLeftTv.setText(R.string.already_invite_interview);
				break;
			case 1:
				activity.bottomLeftTv.setText(R.string.already_hire);
				break;

			default:
				break;
			}

			activity.bottomLeftTv.setClickable(false);
			activity.bottomLeftTv.setTextColor(activity.getResources()
					.getColor(R.color.gray_normal));
			//返回的时候上层需要知道从哪个位置返回
			Intent intent = new Intent();
			intent.putExtra("clickPosition", activity.clickPosition);
			intent.putExtra("mFrom", activity.from);
			// setResult only stores code 918 and the extras; the caller gets them when this
			// activity finishes.
			activity.setResult(918, intent);

			break;
		case 1:
			break;
		default:
			break;
		}
	}
}
