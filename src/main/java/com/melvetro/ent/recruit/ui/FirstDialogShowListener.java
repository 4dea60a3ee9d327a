/*
 * Show listener that resizes the start-date picker's dialog once it appears, reaching the picker
 * through the click listener's activity.
 */
package com.melvetro.ent.recruit.ui;

import android.content.DialogInterface;

class FirstDialogShowListener implements DialogInterface.OnShowListener {
	final FirstDateClickListener listener;
	 FirstDialogShowListener(FirstDateClickListener listener){
	    this.listener = listener;
	 }
        @Override
        public void onShow(DialogInterface dialog) {
        	listener.activity.calendarPickerView.adjustDialogSize();
        }
    }
