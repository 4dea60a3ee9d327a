/*
 * Writes a picked date into the page's end date text and closes the calendar dialog; unselecting
 * does nothing.
 */
package com.melvetro.ent.recruit.ui;

import com.melvetro.ent.calender.DateSelectionListener;

import java.text.SimpleDateFormat;
import java.util.Date;

class EndDateSelectListener implements DateSelectionListener {
    final EndDateClickListener owner;

    EndDateSelectListener(EndDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(Date dateSelect) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String result = f.format(dateSelect.getTime());
        // The fixed yyyy-MM-dd layout puts year, month and day at offsets 0, 5 and 8, and parsing
        // to int drops leading zeros, so month 03 and day 05 show as 3 and 5.
        int y = Integer.parseInt(result.substring(0, 4));
        int m = Integer.parseInt(result.substring(5, 7));
        int d = Integer.parseInt(result.substring(8, 10));
        String resultDisplay = y + "/" + m + "/" + d;
        owner.page.endDateText.setText(resultDisplay);
        owner.page.calendarDialog.dismiss();
    }

    @Override
    public void onDateUnselected(Date dateUnselect) {
    }
}
