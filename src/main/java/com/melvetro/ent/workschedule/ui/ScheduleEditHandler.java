/*
 * Reacts to an edit request from the schedule detail adapter. For a date ScheduleUtil allows to
 * change, it stores the edit target on the activity, opens the loading dialog and sends the edit;
 * otherwise it only shows a toast. ScheduleModifyHandler reads the stored fields back when the
 * result arrives.
 */
package com.melvetro.ent.workschedule.ui;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.tool.ScheduleUtil;
import com.melvetro.ent.workschedule.task.EditScheduleTask;

class ScheduleEditHandler extends DialogHandler {
	final WorkScheduleDetialAc activity;

	ScheduleEditHandler(WorkScheduleDetialAc workscheduledetialac) {
		activity = workscheduledetialac;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (ScheduleUtil.canChange(activity.selectedCalendar, activity.todayCalendar)) {
				Bundle bundle = (Bundle) msg.obj;

				String uopenid = bundle.getString("uopenid");
				activity.editSetupId = bundle.getString("setupid");
				// The position arrives as a string in the bundle; it is later used as the index
				// into activity.list once the edit succeeds.
				activity.editPosition = Integer.parseInt(bundle.getString("position"));
				activity.editOrderName = bundle.getString("OrderName");

				LoadingDialog.getInstance().show(activity, "正在修改排班", false);
				EditScheduleTask task = new EditScheduleTask(activity, new ScheduleModifyHandler(activity));
				// The request carries the token, job id, employee openid, the selected day and the
				// chosen setup id, in that order.
				String[] prams = new String[] { activity.token, activity.scheduleId, uopenid, activity.currentDate, activity.editSetupId };
				task.execute(prams);
			} else {
				Toast.makeText(activity, "不可以修改今日之前的排班", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
