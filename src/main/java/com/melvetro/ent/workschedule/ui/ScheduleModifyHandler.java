/*
 * Handles the server result of a schedule edit started by ScheduleEditHandler. It shows resultDec
 * in both outcomes and then dismisses the loading dialog that the edit opened.
 */
package com.melvetro.ent.workschedule.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.customview.LoadingDialog;

import java.util.HashMap;

class ScheduleModifyHandler extends DialogHandler {
	final WorkScheduleDetialAc activity;

	ScheduleModifyHandler(WorkScheduleDetialAc workscheduledetialac) {
		activity = workscheduledetialac;
	}

	@Override
	public void handleMessage(Message msg) {
		HashMap hashMap = (HashMap) msg.obj;
		switch (msg.what) {
		case 0:
			String str = (String) hashMap.get("resultDec");
			// On success the result code 913 is set for the calling screen. The row at
			// editPosition is then patched in place with the new setup id and order name, instead
			// of reloading the day.
			activity.setResult(913);
			Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();

			activity.list.get(activity.editPosition).setExtra2(
					activity.editSetupId);
			activity.list.get(activity.editPosition).setExtra3(
					activity.editOrderName);
			activity.scheduleAdapter.notifyDataSetChanged();
			break;
		case 1:
			String str1 = (String) hashMap.get("resultDec");
			Toast.makeText(activity, str1, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		LoadingDialog.getInstance().dismiss();
	}
}
