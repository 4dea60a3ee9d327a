/*
 * Click listener that dismisses its TwoButtonDialog; setupWithCancel attaches it to the cancel
 * button.
 */
package com.melvetro.ent.customview;

import android.view.View;

class CancelDismissListener implements View.OnClickListener {
	final TwoButtonDialog dialog;
	CancelDismissListener(TwoButtonDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
