/*
 * Handles taps on the job list by either warning the user or opening WorkScheduleDetialAc for the
 * tapped job. The shift key and value lists filled by MainLoadHandler must both be non-empty
 * before any job is opened. A job whose region is "0" gets a notice dialog instead of navigation.
 */
package com.melvetro.ent.workschedule.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.melvetro.ent.R;
import com.melvetro.ent.customview.TwoButtonDialog;
import com.melvetro.ent.recruit.model.RecruitHistoryItem;

class MainItemClickListener implements AdapterView.OnItemClickListener {
	final WorkScheduleMainAc activity;

	MainItemClickListener(WorkScheduleMainAc workschedulemainac) {
		activity = workschedulemainac;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.keyList == null || activity.valueList == null
				|| activity.keyList.size() == 0 || activity.valueList.size() == 0) {
			Toast.makeText(activity, activity.getResources().getString(R.string.ws_toast_tip), Toast.LENGTH_LONG).show();
		} else {
			// Subtracts one so that position 1 reads adapter job 0, matching a list with a single
			// leading header row.
			RecruitHistoryItem item = activity.jobAdapter.getJob(position - 1);
			if (item.getRegion().equals("0")) {
				TwoButtonDialog twoButtonDialog = new TwoButtonDialog(activity,
						activity.getString(R.string.tip), activity.getString(R.string.ws_toast_tip), 0);
				twoButtonDialog.setConfirmText("知道了");
				twoButtonDialog
						.setConfirmListener(new DialogDismissListener(this,
								twoButtonDialog));
				twoButtonDialog.setCanceledOnTouchOutside(false);
				twoButtonDialog.show();
			} else {
				Intent intent = new Intent(activity,
						WorkScheduleDetialAc.class);
				// The detail screen reads these extras in loadData. Label and category become its
				// first and last day, and the two lists go to its adapter.
				intent.putExtra("id", item.getId());
				intent.putExtra("startPeriod", item.getLabel());
				intent.putExtra("endPeriod", item.getCategory());
				intent.putExtra("keyList", activity.keyList);
				intent.putExtra("valueList", activity.valueList);
				activity.startActivity(intent);
			}
		}
	}
}
