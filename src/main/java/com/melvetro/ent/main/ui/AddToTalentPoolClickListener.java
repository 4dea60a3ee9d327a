/*
 * Click handler that first closes the activity's resume download dialog and then asks
 * Tools.addToTalentPool to add the viewed user, with AddToTalentPoolHandler receiving the reply.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

import com.melvetro.ent.tool.Tools;

class AddToTalentPoolClickListener implements View.OnClickListener
{
	final PersonalCenterMainAC activity;

	AddToTalentPoolClickListener(PersonalCenterMainAC activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.downResumeDialog.dismiss();
		Tools.addToTalentPool(activity, activity.mPrefer,
				new AddToTalentPoolHandler(activity), activity.userOpenId);
	}

}
