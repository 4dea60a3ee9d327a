/*
 * Turns the date picked in the end-date calendar into year/month/day text on the activity's end
 * date field, then closes the picker dialog.
 */
package com.melvetro.ent.recruit.ui;

import com.melvetro.ent.calender.DateSelectionListener;

import java.text.SimpleDateFormat;
import java.util.Date;

class SecondDateSelectedListener implements DateSelectionListener {
	final SecondDateClickListener listener;
    SecondDateSelectedListener(SecondDateClickListener listener){
    	this.listener = listener;
    }

            @Override
            public void onDateSelected(Date date) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String dateStr = sdf.format(Long.valueOf(date.getTime()));
                // The fields are cut from the yyyy-MM-dd text and parsed to int, which drops
                // leading zeros, so a month of 03 and a day of 05 appear as 3 and 5.
                int year=Integer.parseInt(dateStr.substring(0,4));
                int month=Integer.parseInt(dateStr.substring(5,7));
                int day=Integer.parseInt(dateStr.substring(8,10));

                String resultStr = year+"/"+month+"/"+day;
                listener.activity.endDateText.setText(resultStr);
                listener.activity.loadingDialog.dismiss();

            }

            @Override
            public void onDateUnselected(Date date) {

            }
}
