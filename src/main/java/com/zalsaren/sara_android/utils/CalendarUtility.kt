/*
 * Formats Calendar and Date values as zero-padded day-month-year and hour-minute strings, parses
 * date-time text into a Calendar, formats second counters as mm:ss, and compares calendars by
 * calendar day. Every format and comparison reads fields in the calendar's own time zone, and the
 * Date overload goes through the default zone.
 */
package com.zalsaren.sara_android.utils

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object CalendarUtility {
    fun format(calendar: Calendar, separator: String): String {

        // Calendar.MONTH is zero-based, so one is added before padding; with day 5, MONTH 2 and
        // separator "-", the result starts "05-03-" and ends with the unpadded year.
        val month = if (calendar[Calendar.MONTH] + 1 < 10) "0" + (calendar[Calendar.MONTH] + 1) else "" + (calendar[Calendar.MONTH] + 1)
        return (if (calendar[Calendar.DAY_OF_MONTH] < 10) "0" + calendar[Calendar.DAY_OF_MONTH] else "" + calendar[Calendar.DAY_OF_MONTH]) +
                separator + month +
                separator + calendar[Calendar.YEAR]

    }

    fun format(date: Date, separator: String): String {
        val aux = Calendar.getInstance()
        aux.time = date

        return format(aux, separator)
    }

    fun formatTime(calendar: Calendar, separator: String): String {
        return (if (calendar[Calendar.HOUR_OF_DAY] < 10) "0" + calendar[Calendar.HOUR_OF_DAY] else "" + calendar[Calendar.HOUR_OF_DAY]) +
                separator +
                (if (calendar[Calendar.MINUTE] < 10) "0" + calendar[Calendar.MINUTE] else "" + calendar[Calendar.MINUTE])
    }

    /**
     * Text containing a space is read as year-month-day followed by hour:minute:second; text
     * without a space is a time only, set on year 1970, first month, day 1. Each part must exist:
     * fewer than three dash or colon parts throw, and in the date form a non-numeric part throws
     * too. Milliseconds keep their current value.
     */
    fun setTime(time: String): Calendar {
        val divisions = time.split(" ")

        //Create calendar
        val calendar = Calendar.getInstance().clone() as Calendar

        if (divisions.size > 1) {

            //Split date
            val date = divisions[0].split("-")

            //Set date
            calendar[Calendar.YEAR] = date[0].toInt()
            calendar[Calendar.MONTH] = date[1].toInt() - 1
            calendar[Calendar.DAY_OF_MONTH] = date[2].toInt()

            //Split time
            val clock = divisions[1].split(":")
            calendar[Calendar.HOUR_OF_DAY] = clock[0].toInt()
            calendar[Calendar.MINUTE] = clock[1].toInt()
            calendar[Calendar.SECOND] = clock[2].toInt()
        } else {

            //Just set the time, for the same date
            calendar[Calendar.YEAR] = 1970
            calendar[Calendar.MONTH] = 0
            calendar[Calendar.DAY_OF_MONTH] = 1

            //Split time
            val clock = time.split(":")

            val hour = clock[0].toIntOrNull()
            val minute = clock[1].toIntOrNull()
            val seconds = clock[2].toIntOrNull()

            // In the time-only form a non-numeric hour, minute or second leaves all three at the
            // current time of day instead of throwing; "14:07:09" sets 14, 7 and 9.
            if (hour != null && minute != null && seconds != null) {
                calendar[Calendar.HOUR_OF_DAY] = hour
                calendar[Calendar.MINUTE] = minute
                calendar[Calendar.SECOND] = seconds
            }
        }
        calendar[Calendar.SECOND]

        return calendar
    }

    fun timerFormat(counter: Int): String {

        // 125 gives 2 minutes and 5 seconds, "02:05"; minutes are not capped, so 6000 gives
        // "100:00".
        val minutes = counter / 60
        val seconds = counter % 60
        return (if (minutes > 9) "$minutes" else "0$minutes") + ":" + (if (seconds > 9) "$seconds" else "0$seconds")

    }

    fun isToday(date: Calendar): Boolean {

        val today = Calendar.getInstance()
        today.timeZone = TimeZone.getDefault()

        val year = date[Calendar.YEAR]
        val month = date[Calendar.MONTH]
        val day = date[Calendar.DAY_OF_MONTH]

        return today[Calendar.YEAR] == year && today[Calendar.MONTH] == month && today[Calendar.DAY_OF_MONTH] == day
    }

    /**
     * Time of day is ignored; only year, month and day must match.
     */
    fun equal(date1: Calendar, date2: Calendar): Boolean {

        val year1 = date1[Calendar.YEAR]
        val month1 = date1[Calendar.MONTH]
        val day1 = date1[Calendar.DAY_OF_MONTH]

        val year2 = date2[Calendar.YEAR]
        val month2 = date2[Calendar.MONTH]
        val day2 = date2[Calendar.DAY_OF_MONTH]

        return year2 == year1 && month2 == month1 && day2 == day1
    }
}
