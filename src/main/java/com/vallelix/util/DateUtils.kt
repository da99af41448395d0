/*
 * Date helpers for event and birthday display. They test whether a start/end pair covers one day
 * and round the current time up to a half hour. They also find the next birthday, which the
 * display function formats with one of two formatters depending on whether a full date could be
 * built.
 */
package com.vallelix.util

import com.vallelix.extensions.DATE_FORMATTER_MONTH_DAY
import com.vallelix.extensions.DATE_FORMATTER_WEEKDAY_MONTH_DAY

import java.time.LocalDate
import java.time.LocalTime
import java.time.MonthDay
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAccessor

fun isSingleDay(startTime: ZonedDateTime, endTime: ZonedDateTime, isAllDay: Boolean): Boolean {
    val daysBetween = startTime.until(endTime, ChronoUnit.DAYS)
    // An all-day span of exactly one whole day, such as midnight to the next midnight, counts as
    // single even though the end date is the following day.
    return (isAllDay && daysBetween == 1L) || (startTime.toLocalDate() == endTime.toLocalDate())
}

fun nearestHalfHour(): LocalTime {
    val now = LocalTime.now(ZoneId.systemDefault())
    return if (now.minute < 30) {
        now.withMinute(30)
    } else {
        // From :30 onward the time rolls to the next full hour, so 14:45 gives 15:00 and 23:45
        // wraps to 00:00. Seconds and nanoseconds are kept as they were.
        now.plusHours(1).withMinute(0)
    }
}

fun getNextBirthdayForDisplay(userDayOfBirth: String): String {
    val today = LocalDate.now()
    val nextBirthday = getNextBirthday(userDayOfBirth, today)
    return if (nextBirthday is MonthDay) {
        DATE_FORMATTER_MONTH_DAY.format(nextBirthday)
    } else {
        DATE_FORMATTER_WEEKDAY_MONTH_DAY.format(nextBirthday)
    }
}

fun getNextBirthday(userDayOfBirth: String, now: LocalDate): TemporalAccessor {
    val todayMonthDay = MonthDay.of(now.month, now.dayOfMonth)
    // Expects month first, then day, split on '-', as in "02-29". A value without both numeric
    // parts throws.
    val storedMonthDay = MonthDay.of(
        userDayOfBirth.split("-")[0].toInt(),
        userDayOfBirth.split("-")[1].toInt()
    )
    // A birthday earlier in the year moves to next year, while one falling today stays in this
    // year.
    val nextBirthday = if (storedMonthDay.isBefore(todayMonthDay)) {
        now.year + 1
    } else {
        now.year
    }
    // Falls back to the bare month/day when the date doesn't exist in that year (e.g. Feb 29)
    return if (storedMonthDay.isValidYear(nextBirthday)) {
        LocalDate.of(nextBirthday, storedMonthDay.month, storedMonthDay.dayOfMonth)
    } else {
        storedMonthDay
    }
}
