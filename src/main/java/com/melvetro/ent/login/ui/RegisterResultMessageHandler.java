/*
 * Shows the server's check result on the registration screen: for what 0 or 1, it toasts resultDec
 * from the HashMap in msg.obj and changes nothing else.
 */
package com.melvetro.ent.login.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;

import java.util.HashMap;

class RegisterResultMessageHandler extends DialogHandler {

	final RegisterAC activity;

	RegisterResultMessageHandler(RegisterAC activity){
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Other what values skip the cast, so msg.obj is read only for these two codes.
		switch (msg.what) {
			case 0:
			case 1:
				String checkMsg = (String) ((HashMap<String, Object>) msg.obj).get("resultDec");
				Toast.makeText(activity, checkMsg, Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
