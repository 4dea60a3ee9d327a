/*
 * Callback pair that is told when a Date becomes selected or unselected.
 */
package com.melvetro.ent.calender;

import java.util.Date;

public interface DateSelectionListener {
  public void onDateSelected(Date date);
  public void onDateUnselected(Date date);
}
