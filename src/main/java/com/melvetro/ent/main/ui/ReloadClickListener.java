/*
 * Click handler that, like the refresh and retry listeners, calls showDownResumeDialog on the
 * profile page.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

class ReloadClickListener implements View.OnClickListener
{
	final PersonalCenterMainAC activity;

	ReloadClickListener(PersonalCenterMainAC activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		activity.showDownResumeDialog();
	}

}
