/*
 * Click listener that dismisses its TwoButtonDialog; type 1 attaches it to the cancel button.
 */
package com.melvetro.ent.customview;

import android.view.View;

class SingleButtonDismissListener implements View.OnClickListener {
	final TwoButtonDialog dialog;
	SingleButtonDismissListener(TwoButtonDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
