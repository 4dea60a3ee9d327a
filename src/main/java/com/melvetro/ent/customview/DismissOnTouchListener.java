/*
 * Touch listener that dismisses its StarRatingDialog only while canDismiss is true, and consumes
 * every touch by returning true.
 */
package com.melvetro.ent.customview;

import android.view.MotionEvent;
import android.view.View;

class DismissOnTouchListener implements View.OnTouchListener {
	final StarRatingDialog dialog;
	DismissOnTouchListener(StarRatingDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (dialog.canDismiss) {
			dialog.dismiss();
		}
		return true;
	}
}
