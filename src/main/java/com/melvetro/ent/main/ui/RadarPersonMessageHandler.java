/*
 * Reports the outcome of a radar person action. For codes 0 and 1 it toasts the "resultDec" text,
 * and for every code it then dismisses the shared loading dialog.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.customview.LoadingDialog;

import java.util.HashMap;

class RadarPersonMessageHandler extends DialogHandler {

	final RadarPersonListAc host;

	RadarPersonMessageHandler(RadarPersonListAc host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		// Skips super.handleMessage. Both codes toast the text under "resultDec".
		HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			String resultDec = (String) data.get("resultDec");
			Toast.makeText(host, resultDec, Toast.LENGTH_SHORT).show();
			break;
		case 1:
			String resultDec2 = (String) data.get("resultDec");
			Toast.makeText(host, resultDec2, Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
		// Dismissal runs for any code, so a loading dialog shown before the request closes once a
		// reply arrives.
		LoadingDialog.getInstance().dismiss();
	}
}
