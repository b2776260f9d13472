/*
 * Turns a message timestamp into a short label relative to the current day. parse tries epoch
 * milliseconds first and then each pattern, and the resulting date is compared with today's and
 * yesterday's calendar dates.
 */
package com.fenrezo.acn.im.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 消息时间的显示
 */
object DateTimeUtils {

    /**
     * Tried in this order and the first that parses wins, so '2020-01-02 10:20' fails the first
     * pattern and is read by the second.
     */
    private val PATTERNS = arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss")

    /**
     * 今天的显示为 HH:mm，昨天为 昨天，今年内为 MM-dd，更早为 yyyy-MM-dd；withTime 为 true 时日期后面再带 HH:mm。
     * timeStr 可以是毫秒时间戳或 yyyy-MM-dd HH:mm:ss；认不出的原样返回。
     */
    fun getTimeStringAutoShort(timeStr: String?, withTime: Boolean): String? {
        if (timeStr.isNullOrEmpty()) {
            return timeStr
        }
        val date = parse(timeStr) ?: return timeStr
        val time = format("HH:mm", date)
        val then = Calendar.getInstance().apply { this.time = date }
        val now = Calendar.getInstance()
        val day = when {
            // The return inside when skips withTime, so today's label is HH:mm alone.
            sameDay(then, now) -> return time
            // now is moved back one day in place; it is not used after this check.
            sameDay(then, now.apply { add(Calendar.DAY_OF_YEAR, -1) }) -> "昨天"
            then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) -> format("MM-dd", date)
            else -> format("yyyy-MM-dd", date)
        }
        return if (withTime) "$day $time" else day
    }

    private fun parse(timeStr: String): Date? {
        // An all-digit string is read as milliseconds since the epoch.
        if (timeStr.all { it.isDigit() }) {
            return Date(timeStr.toLong())
        }
        for (pattern in PATTERNS) {
            try {
                return SimpleDateFormat(pattern, Locale.getDefault()).parse(timeStr)
            } catch (e: ParseException) {
            }
        }
        return null
    }

    private fun format(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    private fun sameDay(a: Calendar, b: Calendar): Boolean =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
