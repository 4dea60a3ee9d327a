/*
 * Reacts to the outcome of the publish request. On success it reports result code 913, shows the
 * server message and replaces the activity with RadarAc, carrying the job type and the returned
 * id. On failure it shows the message and re-enables the finish button.
 */
package com.melvetro.ent.recruit.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.main.ui.RadarAc;

import java.util.HashMap;

class PubRecruitResultHandler extends DialogHandler {

	final PubRecruitPageTwoAc activity;

	PubRecruitResultHandler(PubRecruitPageTwoAc activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:// success info
			String info = (String) data.get("resultDec");
			activity.setResult(913);
			Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();

			String parttimeId = (String) data.get("parttimeid");

			Intent intent = new Intent(activity, RadarAc.class);
			intent.putExtra("fromPubRecruit", true);
			intent.putExtra("jobType", activity.jobType);

			// Concatenating with an empty string turns a missing id into the text null.
			intent.putExtra("parttimeid", parttimeId + "");

			activity.startActivity(intent);
			activity.finish();

			break;
		case 1:// failed info
			info = (String) data.get("resultDec");
			Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
			activity.finishButton.setClickable(true);
			break;
		default:
			break;
		}

		// Dismissed for every what code.
		LoadingDialog.getInstance().dismiss();
	}

}
