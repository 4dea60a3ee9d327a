/*
 * Sends a friend request for the profile's phone number through the Easemob contact manager, with
 * a localized greeting as the reason, then reports the outcome. run() touches no views itself:
 * both outcomes are posted with runOnUiThread as AddFriendSuccessRunnable or
 * AddFriendFailureRunnable, so it can run on a worker thread.
 */
package com.melvetro.ent.main.ui;

import com.melvetro.ent.R;
import com.melvetro.ent.chat.util.ChatIdCodec;
import com.melvetro.ent.tool.LogUtils;
import com.easemob.chat.EMContactManager;

class AddFriendTask implements Runnable
{
	final PersonalCenterMainAC activity;

	AddFriendTask(PersonalCenterMainAC activity)
	{
		this.activity = activity;
	}
	@Override
	public void run()
	{
		try
		{
			String s = activity.getResources().getString(R.string.Add_a_friend);

			EMContactManager.getInstance().addContact(
					ChatIdCodec.encode(activity.phone), s);
			LogUtils.i(
					"wk",
					"用户资料页添加好友mUserPhoneNum=  "
							+ ChatIdCodec.encode(activity.phone));

			activity.runOnUiThread(new AddFriendSuccessRunnable(this));
		}
		catch (final Exception e)
		{
			// Any exception in the try block lands here, including one from encoding the phone or
			// from logging, and it skips the success toast.
			activity.runOnUiThread(new AddFriendFailureRunnable(this, e));
		}
	}
}
