/*
 * Click handler that passes the profile's phone number to Tools.call. The number is read when the
 * click happens, not when the listener is built.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

import com.melvetro.ent.tool.Tools;

class CallPhoneClickListener implements View.OnClickListener
{
	final PersonalCenterMainAC activity;

	CallPhoneClickListener(PersonalCenterMainAC activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Tools.call(activity, activity.phone);
	}

}
