/*
 * Runs on the UI thread after the contact request throws, and shows a short toast made of the
 * localized failure text followed by the exception's message.
 */
package com.melvetro.ent.main.ui;

import android.widget.Toast;

import com.melvetro.ent.R;

class AddFriendFailureRunnable implements Runnable
{
	final AddFriendTask task;
	private final Exception e;

	AddFriendFailureRunnable(AddFriendTask task, Exception e)
	{
		this.task = task;
		this.e = e;
	}
	@Override
	public void run()
	{
		// The prefix and the exception message are joined with no separator between them.
		String s2 = task.activity.getResources().getString(
				R.string.Request_add_buddy_failure);
		Toast.makeText(
				task.activity.getApplicationContext(),
				s2 + e.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
