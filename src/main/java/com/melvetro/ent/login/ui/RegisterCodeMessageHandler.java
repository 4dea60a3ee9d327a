/*
 * Fills the inviter field from the code in msg.obj and locks it against editing.
 */
package com.melvetro.ent.login.ui;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.melvetro.ent.base.DialogHandler;

import java.util.HashMap;

class RegisterCodeMessageHandler extends DialogHandler {

	final RegisterAC activity;

	RegisterCodeMessageHandler(RegisterAC activity){
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
		String code = (String) map.get("code");

		// A null or empty code leaves the field editable and unchanged.
		if (!TextUtils.isEmpty(code)) {
			// The watcher is detached before setText so the filled-in value does not trigger it,
			// and the clear icon is hidden because the locked field cannot be cleared.
			activity.inviterEdit.removeTextChangedListener(activity.inviterWatcher);
			activity.inviterClearIcon.setVisibility(View.INVISIBLE);
			activity.inviterEdit.setText(code);
			activity.inviterEdit.setEnabled(false);
		}
	}
}
