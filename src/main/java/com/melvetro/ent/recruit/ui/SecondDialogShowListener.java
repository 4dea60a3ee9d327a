/*
 * Show listener that resizes the end-date picker's dialog once it appears, reaching the picker
 * through the click listener's activity.
 */
package com.melvetro.ent.recruit.ui;

import android.content.DialogInterface;

class SecondDialogShowListener implements DialogInterface.OnShowListener {
	final SecondDateClickListener listener;
	 SecondDialogShowListener(SecondDateClickListener listener){
	    this.listener = listener;
	 }
        @Override
        public void onShow(DialogInterface dialog) {
        	listener.activity.calendarPickerView.adjustDialogSize();
        }
    }
