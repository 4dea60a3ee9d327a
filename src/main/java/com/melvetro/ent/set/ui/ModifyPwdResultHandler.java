/*
 * Receives the password task's result map and always toasts its resultDec text; on what 0 it
 * stores the entered new password in preferences and closes the screen, while on 1 it empties all
 * three fields so the user starts over.
 */
package com.melvetro.ent.set.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.tool.Tools;

import java.util.HashMap;

class ModifyPwdResultHandler extends DialogHandler {
	
	final ModifyPwdAC activity;
	
	ModifyPwdResultHandler(ModifyPwdAC activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
		String dec = (String)result.get("resultDec");
		Toast.makeText(activity, dec, Toast.LENGTH_SHORT).show();
		switch (msg.what) {
		case 0:
			Tools.savePwd(activity.mPrefer,activity.newPwdEdit.getText().toString());
			activity.finish();
			break;
		case 1:
			activity.oldPwdEdit.setText("");
			activity.newPwdEdit.setText("");
			activity.confirmPwdEdit.setText("");
		default:
			break;
		}
	}

}
