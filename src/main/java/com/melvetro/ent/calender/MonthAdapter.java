/*
 * Feeds a list with one MonthView per month, reading the months, cells, weekday format, listener,
 * today and display-only flag from the shared CalendarPickerView. The size of the months list sets
 * the row count, and each position indexes both months and cells.
 */
package com.melvetro.ent.calender;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class MonthAdapter extends BaseAdapter {

  private final LayoutInflater inflater;
  final CalendarPickerView pickerView;

  MonthAdapter(CalendarPickerView pickerView) {
    this.pickerView = pickerView;
    inflater = LayoutInflater.from(pickerView.getContext());
  }

  @Override
  public int getCount() {
    return pickerView.months.size();
  }

  @Override
  public Object getItem(int position) {
    return pickerView.months.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public boolean isEnabled(int position) {
    // Rows are never enabled, so the list itself treats no month as a clickable item.
    return false;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row is reused and only rebound, and a new one is built only when none is given.
    MonthView monthView = (MonthView) convertView;
    if (null == monthView) {
      monthView = MonthView.create(parent, inflater, pickerView.weekdayNameFormat, pickerView.listener,
          pickerView.today);
    }
    monthView.init(pickerView.months.get(position),
        pickerView.cells.get(position), pickerView.displayOnly);
    // Each bound row overwrites the picker's monthHeight with its own measured height.
    pickerView.monthHeight = monthView.getMeasuredHeight();
    return monthView;
  }
}
