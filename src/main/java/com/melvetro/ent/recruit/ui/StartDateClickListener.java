/*
 * Opens a date picker for the start date. Each click inflates a fresh CalendarPickerView and
 * AlertDialog and stores both in the page's shared calendarView and calendarDialog fields. It then
 * wires StartDateShowListener and StartDateSelectListener, which reach those fields again through
 * the page reference held here.
 */
package com.melvetro.ent.recruit.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.melvetro.ent.R;
import com.melvetro.ent.calender.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;

// 此处为 “招聘开始日期” 后的日历监听器
class StartDateClickListener implements OnClickListener {
    final RePubRecruitPageTwoAc page;
    private final Calendar maxDate;

    StartDateClickListener(RePubRecruitPageTwoAc page, Calendar maxDate) {
        this.page = page;
        this.maxDate = maxDate;
    }

    @Override
    public void onClick(View v) {
        page.calendarView = (CalendarPickerView) page.getLayoutInflater().inflate(R.layout.calendar_dialog, null, false);
        // The selectable range starts at the moment of the click and ends at maxDate, and today is
        // preselected whatever the start date text currently shows.
        page.calendarView.init(new Date(), maxDate.getTime())
                .withSelectedDate(new Date());
        page.calendarDialog = new AlertDialog.Builder(page).create();
        page.calendarDialog.setOnShowListener(new StartDateShowListener(this));
        page.calendarDialog.show();
        page.calendarDialog.setContentView(page.calendarView);
        page.calendarDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        page.calendarView.setOnDateSelectedListener(new StartDateSelectListener(this));
    }
}
