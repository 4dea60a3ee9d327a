package com.melvetro.ent.customview;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;

import java.util.HashMap;

class EvaluateHandler extends DialogHandler {
	final StarRatingDialog dialog;

	EvaluateHandler(StarRatingDialog dialog) {
		this.dialog = dialog;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		HashMap<String, String> map = (HashMap<String, String>) msg.obj;
		// Code 0 is success: it requires a listener set through setEvaluateListener, otherwise a
		// NullPointerException is thrown. Code 1 shows resultDec. Both codes re-enable dismissal,
		// then close the dialog. Any other code changes nothing.
		switch (msg.what) {
		case 0:
			dialog.listener.onSuccess();
			dialog.canDismiss = true;
			String s = map.get("resultDec");
			Toast.makeText(dialog.activity, s, Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		case 1:
			dialog.canDismiss = true;
			String s2 = map.get("resultDec");
			Toast.makeText(dialog.activity, s2, Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		}
	}
}
