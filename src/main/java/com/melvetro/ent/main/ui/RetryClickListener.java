/*
 * Click handler that shows the profile page's resume download dialog again through
 * showDownResumeDialog.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
	final PersonalCenterMainAC activity;

	RetryClickListener(PersonalCenterMainAC activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		activity.showDownResumeDialog();
	}

}
