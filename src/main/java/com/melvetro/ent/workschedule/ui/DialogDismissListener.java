/*
 * Confirm-button handler for the notice dialog that MainItemClickListener shows for region "0"
 * jobs; its click only dismisses the dialog it was built with.
 */
package com.melvetro.ent.workschedule.ui;

import android.view.View;

import com.melvetro.ent.customview.TwoButtonDialog;

class DialogDismissListener implements View.OnClickListener {
	final MainItemClickListener listener;
	private final TwoButtonDialog dialog;

	DialogDismissListener(MainItemClickListener mainitemclicklistener,
			TwoButtonDialog twobuttondialog) {
		listener = mainitemclicklistener;
		dialog = twobuttondialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
