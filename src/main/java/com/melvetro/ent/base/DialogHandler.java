/*
 * Handler whose every message, whatever its content, dismisses the shared LoadingDialog unless it
 * was constructed with auto set to false; the no-argument form turns dismissal on.
 */
package com.melvetro.ent.base;

import android.os.Handler;
import android.os.Message;

import com.melvetro.ent.customview.LoadingDialog;

public class DialogHandler extends Handler {

	private boolean mAutoDismissDialog;
	
	public DialogHandler() {
		this(true);
	}
	
	public DialogHandler(boolean auto) {
		mAutoDismissDialog = auto;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (mAutoDismissDialog) LoadingDialog.getInstance().dismiss();
	}
	
}
