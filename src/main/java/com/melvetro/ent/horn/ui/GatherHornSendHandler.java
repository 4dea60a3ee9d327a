/*
 * Shows the result text from a message whose obj is a map keyed "resultDec", then hides the shared
 * loading dialog. A what of 0 also closes the activity, 1 leaves it open, and any other value
 * shows no toast.
 */
package com.melvetro.ent.horn.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.customview.LoadingDialog;

import java.util.HashMap;

class GatherHornSendHandler extends DialogHandler {
	final GatherHornSendAc activity;

	GatherHornSendHandler(GatherHornSendAc context) {
		this.activity = context;
	}

	@Override
	public void handleMessage(Message msg) {
		HashMap<String, String> resultMap = (HashMap<String, String>) msg.obj;
		switch (msg.what) {
			case 0:
				String resultDec = resultMap.get("resultDec");
				Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
				activity.finish();
				break;
			case 1:
				String resultDec2 = resultMap.get("resultDec");
				Toast.makeText(activity, resultDec2, Toast.LENGTH_SHORT).show();
				break;
		}
		// Runs after every branch, including an unmatched what, so the loading dialog is hidden
		// however the request ended.
		LoadingDialog.getInstance().dismiss();
	}
}
