/*
 * Opens a calendar picker dialog for the deadline date on click. Each click stores a newly
 * inflated picker and a new AlertDialog on the activity, replacing earlier ones. The show listener
 * and the selection listener reach both back through the activity, so they act on the pair opened
 * last.
 */
package com.melvetro.ent.recruit.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

import com.melvetro.ent.R;
import com.melvetro.ent.calender.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;

class ThirdDateClickListener implements View.OnClickListener {
    final PubRecruitPageTwoAc activity;
	private final Calendar calendar;

    ThirdDateClickListener(PubRecruitPageTwoAc activity, Calendar calendar){
    	this.activity = activity;
    	this.calendar = calendar;
    }

    @Override
    public void onClick(View view) {
        activity.calendarPickerView = (CalendarPickerView) activity.getLayoutInflater().inflate(R.layout.calendar_dialog, null, false);
        // The selectable range runs from today to the time in the passed Calendar, with today
        // preselected.
        activity.calendarPickerView.init(new Date(), calendar.getTime()).withSelectedDate(new Date());
        activity.loadingDialog = new AlertDialog.Builder(activity).create();
        activity.loadingDialog.setOnShowListener(new ThirdDialogShowListener(this));

        // Content is set after show() because an AlertDialog installs its own layout when it is
        // first shown.
        activity.loadingDialog.show();
        activity.loadingDialog.setContentView(activity.calendarPickerView);
        // Remove popup margins
        activity.loadingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        activity.calendarPickerView.setOnDateSelectedListener(new ThirdDateSelectedListener(this));
    }


}
