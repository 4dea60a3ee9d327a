/*
 * Show listener that resizes the deadline picker's dialog once it appears, reaching the picker
 * through the click listener's activity.
 */
package com.melvetro.ent.recruit.ui;

import android.content.DialogInterface;

class ThirdDialogShowListener implements DialogInterface.OnShowListener {
	final ThirdDateClickListener listener;
	 ThirdDialogShowListener(ThirdDateClickListener listener){
	    this.listener = listener;
	 }
        @Override
        public void onShow(DialogInterface dialog) {
        	listener.activity.calendarPickerView.adjustDialogSize();
        }
    }
