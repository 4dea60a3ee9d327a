/*
 * AddFriendTask posts this to the UI thread once the contact request returns without throwing, and
 * it shows a short toast with the send-success string.
 */
package com.melvetro.ent.main.ui;

import android.widget.Toast;

import com.melvetro.ent.R;

class AddFriendSuccessRunnable implements Runnable
{
	final AddFriendTask task;

	AddFriendSuccessRunnable(AddFriendTask task)
	{
		this.task = task;
	}
	@Override
	public void run()
	{
		String s1 = task.activity.getResources().getString(R.string.send_successful);
		Toast.makeText(task.activity.getApplicationContext(),
				s1, Toast.LENGTH_SHORT).show();
	}
}
