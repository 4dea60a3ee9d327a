/*
 * Handles the reply to an operation on a selected person. On success (what 0) it toasts the
 * description and, when selectedId is not -1, sets that person's status to 1 and redraws the list.
 * On failure it only toasts. In either case the shared LoadingDialog is dismissed at the end.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.customview.LoadingDialog;

import java.util.HashMap;

class RadarPersonListOpHandler extends DialogHandler {
	final RadarPubRecruitPersonListAc activity;

	RadarPersonListOpHandler(RadarPubRecruitPersonListAc activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		HashMap<String,Object> data = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
			case 0:
				String dec = (String) data.get("resultDec");
				Toast.makeText(activity, dec, Toast.LENGTH_SHORT).show();

				// -1 stands for no selected person, so no row is changed.
				if(activity.selectedId != -1){
					activity.adapter.getPerson(activity.selectedId).setStatus(1);
					activity.adapter.notifyDataSetChanged();
				}
				break;
			case 1:
				String emsg = (String) data.get("resultDec");
				Toast.makeText(activity, emsg, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
		LoadingDialog.getInstance().dismiss();
	}
}
