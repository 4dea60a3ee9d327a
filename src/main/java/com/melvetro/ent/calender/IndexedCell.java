/*
 * Pairs a month cell descriptor with an int index, both public.
 */
package com.melvetro.ent.calender;

class IndexedCell {
  public MonthCellDescriptor cell;
  public int index;

  public IndexedCell(MonthCellDescriptor cell, int index) {
    this.cell = cell;
    this.index = index;
  }
}
