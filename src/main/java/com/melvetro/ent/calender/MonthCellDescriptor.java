/*
 * Describes one cell of a month view: its Date, an int value, flags for current month, selection,
 * today, selectability and highlight, and a RangeState. Only selection and range state can change
 * after construction, through their setters.
 */
package com.melvetro.ent.calender;

import java.util.Date;

class MonthCellDescriptor {
  private final Date  date;
  private final int   value;
  private final boolean isCurrentMonth;
  private       boolean isSelected;
  private final boolean isToday;
  private final boolean isSelectable;
  private       boolean isHighlighted;
  private       RangeState rangeState;

  /**
   * The parameter order differs from the field order, with selectable, selected, today and
   * highlighted coming before value and rangeState, so callers must follow this list.
   */
  MonthCellDescriptor(Date date, boolean isCurrentMonth, boolean isSelectable,
      boolean isSelected, boolean isToday, boolean isHighlighted, int value, RangeState rangeState) {
    this.date           = date;
    this.isCurrentMonth = isCurrentMonth;
    this.isSelectable   = isSelectable;
    this.isHighlighted  = isHighlighted;
    this.isSelected     = isSelected;
    this.isToday        = isToday;
    this.value          = value;
    this.rangeState     = rangeState;
  }

  public Date getDate() {
    return date;
  }

  public void setRangeState(RangeState rangeState) {
    this.rangeState = rangeState;
  }

  public void setSelected(boolean isSelected) {
    this.isSelected = isSelected;
  }

  public boolean isCurrentMonth() {
    return isCurrentMonth;
  }

  public boolean isSelectable() {
    return isSelectable;
  }

  public boolean isSelected() {
    return isSelected;
  }

  /**
   * Package-private, unlike the other getters, and no setter here changes the highlight.
   */
  boolean isHighlighted() {
    return isHighlighted;
  }

  public boolean isToday() {
    return isToday;
  }

  public RangeState getRangeState() {
    return rangeState;
  }

  public int getValue() {
    return value;
  }

  @Override
  public String toString() {
    // Prints every field, including the Date through its own toString.
    return "MonthCellDescriptor{" +
        "date=" + date +
        ", value=" + value +
        ", isCurrentMonth=" + isCurrentMonth +
        ", isSelected=" + isSelected +
        ", isToday=" + isToday +
        ", isSelectable=" + isSelectable +
        ", isHighlighted=" + isHighlighted +
        ", rangeState=" + rangeState +
        '}';
  }
}
