/*
 * Handles the result of loading an earlier recruitment for republishing. Success passes the
 * returned entity to the activity's fillFields, and failure shows the server message.
 */
package com.melvetro.ent.recruit.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.recruit.model.RePubRecruitEntity;

import java.util.HashMap;

class RePubRecruitResultHandler extends DialogHandler {

	final RePubRecruitPageOneAc activity;

	RePubRecruitResultHandler(RePubRecruitPageOneAc activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:// success info
			RePubRecruitEntity rePubRecruitEntity = (RePubRecruitEntity) data
					.get("RePubRecruitEntity");
			activity.fillFields(rePubRecruitEntity);
			break;
		case 1:// failed info
			String info = (String) data.get("resultDec");
			Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
			// This handler dismisses the shared LoadingDialog only on failure.
			LoadingDialog.getInstance().dismiss();
			break;
		default:
			break;
		}
	}

}
