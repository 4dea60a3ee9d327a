/*
 * Confirm-button handler. It shows the loading dialog, starts an InterviewTask for target with the
 * current enterprise token, whose reply goes to InviteResultHandler, and then closes the confirm
 * dialog.
 */
package com.melvetro.ent.main.ui;

import android.view.View;

import com.melvetro.ent.R;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.recruit.task.InterviewTask;
import com.melvetro.ent.tool.Tools;

class SubmitRecruitRequestClickListener implements View.OnClickListener
{
	final PersonalCenterMainAC activity;
	private final String target;

	SubmitRecruitRequestClickListener(PersonalCenterMainAC activity,
			String target)
	{
		this.activity = activity;
		this.target = target;
	}

	@Override
	public void onClick(View v)
	{
		LoadingDialog.getInstance().show(activity,
				activity.getString(R.string.pdm_now_submit_request), false);
		InterviewTask task = new InterviewTask(activity,
				new InviteResultHandler(activity));
		String[] params = new String[3];
		params[0] = Tools.getCurrentEntToken(activity.mPrefer);
		params[1] = target;
		// The third parameter depends on the from value the page holds: 0 sends "2", 1 sends "3",
		// and any other value leaves it null.
		if (activity.from == 0)
		{
			params[2] = "2";
		}
		else if (activity.from == 1)
		{
			params[2] = "3";
		}
		task.execute(params);
		// Only the confirm dialog is closed here, and the loading dialog stays shown.
		activity.confirmDialog.dismiss();
	}

}
