package com.melvetro.ent.calender;

// Logging is disabled: both methods do nothing.
final class DebugLog {
  /**
   * Callers still evaluate their arguments even though nothing is written.
   */
  public static void log(String mesg, Object... args) {
  }

  public static void log(String mesg) {
  }
}
