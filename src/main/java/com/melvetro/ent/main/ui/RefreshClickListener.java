/*
 * Click handler that reopens the profile page's resume download dialog through
 * showDownResumeDialog.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener
{
	final PersonalCenterMainAC activity;

	RefreshClickListener(PersonalCenterMainAC activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		activity.showDownResumeDialog();
	}
}
