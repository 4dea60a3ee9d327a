/*
 * Calendar and date-string helpers for a schedule screen. They compare two Calendars, format dates
 * as yyyy-MM-dd or MM/dd (prefixing 今日 when the two calendars fall on the same day), check a
 * Calendar against a year/month/day period string, and split a comma list into alternating keys
 * and values.
 */
package com.melvetro.ent.tool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ScheduleUtil {

    public final static String SCHEDULE_KEY = "schedule_key";
    public final static String SCHEDULE_VALUE = "schedule_value";

    /**
     * 第一个日期不早于第二个日期时返回 true
     *
     * @return
     */
    public static boolean canChange(Calendar calendarToday,
                                    Calendar calendarCurrent) {
        // Compares full instants including the time of day, not only dates; equal instants return
        // true.
        if (calendarToday.getTimeInMillis() >= calendarCurrent
                .getTimeInMillis()) {
            return true;
        }
        return false;
    }

    /**
     * 返回日历日期的 yyyy-MM-dd 字符串
     */
    public static String getYMDStr(Calendar mCalendar) {
        int year = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is what the deprecated Date constructor expects,
        // along with a year counted from 1900. Time fields are dropped.
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        Date date = new Date(year - 1900, month, day);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 判断日期是否不早于 period（格式 年/月/日）
     *
     * @return
     */
    public static boolean isEndPeriod(Calendar mCalendar, String period) {
        int currentYear = mCalendar.get(Calendar.YEAR);
        // Adds 1 to turn Calendar's 0–11 month into the 1–12 month used in the period string.
        int currentMonth = mCalendar.get(Calendar.MONTH) + 1;
        int currentDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        // 获取endPeriod
        String[] endYMDS = period.split("/");
        int endYear = Integer.parseInt(endYMDS[0]);
        int endMonth = Integer.parseInt(endYMDS[1]);
        int endDay = Integer.parseInt(endYMDS[2]);
        // 判断currentCal时间是否不早于endPeriod
        boolean rst1 = (currentYear >= endYear)
                && (currentYear != endYear || currentMonth >= endMonth)
                && (currentYear != endYear || currentMonth != endMonth || currentDay >= endDay);
        // rst1 compares fields in order: a later year passes, the same year needs an equal or
        // later month, and the same year and month needs an equal or later day. For example, day 5
        // against day 7 in the same year and month gives false.
        if (rst1) {
            return true;
        }
        // 判断currentCal时间是否与endPeriod相同
        boolean rst2 = currentYear == endYear && currentMonth == endMonth
                && currentDay == endDay;
        if (rst2) {
            return true;
        }
        return false;
    }

    /**
     * 判断日期是否不晚于 period（格式 年/月/日）
     *
     * @return
     */
    public static boolean isStartPeriod(Calendar mCalendar, String period) {
        int currentYear = mCalendar.get(Calendar.YEAR);
        int currentMonth = mCalendar.get(Calendar.MONTH) + 1;
        int currentDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        String[] endYMDS = period.split("/");
        int endYear = Integer.parseInt(endYMDS[0]);
        int endMonth = Integer.parseInt(endYMDS[1]);
        int endDay = Integer.parseInt(endYMDS[2]);
        // 判断currentCal时间是否不晚于period
        boolean rst1 = (currentYear <= endYear)
                && (currentYear != endYear || currentMonth <= endMonth)
                && (currentYear != endYear || currentMonth != endMonth || currentDay <= endDay);
        // rst1 here mirrors isEndPeriod with <=: an earlier year passes, then the month and then
        // the day are compared when the higher fields are equal.
        if (rst1) {
            return true;
        }
        // 判断currentCal时间是否与period相同
        boolean rst2 = currentYear == endYear && currentMonth == endMonth
                && currentDay == endDay;
        if (rst2) {
            return true;
        }
        return false;
    }

    /**
     * Items at even positions become keys and items at odd positions become values, e.g. "a,1,b,2"
     * gives [a,b] and [1,2]; with an odd count the key list is one longer. Returns null only when
     * split yields no elements, e.g. for ",".
     */
    public static HashMap<String, Object> spiltKeyValue(String keyValue) {
        HashMap<String, Object> rst = null;
        String[] array = keyValue.split(",");
        if (array.length != 0) {
            List<String> keyList = new ArrayList<String>();
            List<String> valueList = new ArrayList<String>();
            rst = new HashMap<String, Object>();
            for (int i = 0; i < array.length; i++) {
                if (i % 2 == 0) {
                    keyList.add(array[i]);
                } else {
                    valueList.add(array[i]);
                }
            }
            rst.put("keyList", keyList);
            rst.put("valueList", valueList);
            LogUtils.i("wk", "ScheduleUtil spiltKeyValue key " + keyList.toString()
                    + "  value" + valueList.toString());
        }
        return rst;
    }

    @SuppressWarnings("deprecation")
    public static String titleShow(Calendar mCalendar, Calendar mSelectCalendar) {
        int currentYear = mCalendar.get(Calendar.YEAR);
        int currentMonth = mCalendar.get(Calendar.MONTH);
        int currentDay = mCalendar.get(Calendar.DAY_OF_MONTH);

        int selectYear = mSelectCalendar.get(Calendar.YEAR);
        int selectMonth = mSelectCalendar.get(Calendar.MONTH);
        int selectDay = mSelectCalendar.get(Calendar.DAY_OF_MONTH);

        // Gives two-digit month and day, using the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");

        // The day is compared by year, month and day only, so the time of day does not matter.
        if (currentYear == selectYear && currentMonth == selectMonth
                && currentDay == selectDay) {
            return "今日" + sdf.format(new Date(currentYear - 1900, currentMonth, currentDay));
        } else {
            return sdf.format(new Date(selectYear - 1900, selectMonth, selectDay));
        }
    }

}
