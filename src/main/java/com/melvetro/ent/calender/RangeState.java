/*
 * Marks a cell's place in a range: none, first, middle or last.
 */
package com.melvetro.ent.calender;

public enum RangeState {
  NONE, FIRST, MIDDLE, LAST
}
