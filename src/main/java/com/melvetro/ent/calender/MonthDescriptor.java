/*
 * Holds a month's number, year, Date and display label. Only the label can change, through a
 * package-private setter, and toString leaves out the Date.
 */
package com.melvetro.ent.calender;

import java.util.Date;

class MonthDescriptor {
  private String label;
  private final int month;
  private final int year;
  private final Date date;

  public MonthDescriptor(int month, int year, Date date, String label) {
    this.month = month;
    this.year  = year;
    this.date  = date;
    this.label = label;
  }

  public int getMonth() {
    return month;
  }

  /**
   * Package-private, so only code in this package can relabel a month.
   */
  void setLabel(String label) {
    this.label = label;
  }

  public int getYear() {
    return year;
  }

  public Date getDate() {
    return date;
  }

  public String getLabel() {
    return label;
  }

  @Override
  public String toString() {
    return "MonthDescriptor{" +
        "label='" + label + '\'' +
        ", month=" + month +
        ", year=" + year +
        '}';
  }
}
