/*
 * Click handler that closes the profile page by calling finish, which returns any result that was
 * set earlier.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
	final PersonalCenterMainAC activity;
	FinishClickListener(PersonalCenterMainAC activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}

}
