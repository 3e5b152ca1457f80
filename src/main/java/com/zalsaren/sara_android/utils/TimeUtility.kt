/*
 * Date arithmetic and formatting on Calendar, in the device's default time zone and locale. The
 * Long overloads wrap the Date ones, so both give the same result.
 */
package com.zalsaren.sara_android.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtility {

    /** The start (00:00:00.000, local time) of the day of the given date. */
    fun getMidnightDate(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // HOUR_OF_DAY (0–23) is used rather than HOUR, so an afternoon time such as 14:35:12.250
        // becomes 00:00:00.000 of the same day.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }

    fun getMidnightDate(timestamp: Long): Long = getMidnightDate(Date(timestamp)).time

    /** Moves the date by the given days, months and years (negative values go back). */
    fun changeDate(date: Date, days: Int, months: Int, years: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Days are added before months. For example, 30 January plus 1 day and 1 month first gives
        // 31 January, then 28 February in a common year, because Calendar clamps to the month's
        // last day.
        calendar.add(Calendar.DAY_OF_MONTH, days)
        calendar.add(Calendar.MONTH, months)
        calendar.add(Calendar.YEAR, years)
        return calendar.time
    }

    fun changeDate(timestamp: Long, days: Int, months: Int, years: Int): Long =
        changeDate(Date(timestamp), days, months, years).time

    /** Yesterday's midnight and today's midnight, in milliseconds. */
    fun getYesterdaysTimestamps(): LongArray {
        val today = getMidnightDate(System.currentTimeMillis())
        // Yesterday is found through Calendar rather than by subtracting 24 hours, so it still
        // lands on midnight across a daylight-saving change.
        return longArrayOf(changeDate(today, -1, 0, 0), today)
    }

    fun isToday(timestamp: Long): Boolean =
        getMidnightDate(timestamp) == getMidnightDate(System.currentTimeMillis())

    /**
     * A new SimpleDateFormat is made on each call, so no formatter is shared between calls.
     */
    fun convertDateToString(date: Date, format: String): String =
        SimpleDateFormat(format, Locale.getDefault()).format(date)

    fun convertDateToString(timestamp: Long, format: String): String =
        convertDateToString(Date(timestamp), format)

    fun getCalendarFromDate(timestamp: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        return calendar
    }

    fun formatDateInUserLocale(date: Date): String =
        DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date)

    fun formatDateAndTimeInUserLocale(date: Date): String =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault()).format(date)
}
