/*
 * Collects shared date and time helpers: formatters with fixed patterns, formatting and parsing in
 * 12 or 24 hour form, conversions between java.time, Date, Calendar and TimeZone, and simple past
 * or today checks. Each conversion from LocalDateTime or Date uses the system default zone, so
 * results follow the device setting. The pattern formatters take month, weekday and AM/PM text
 * from the default locale, while beautify leaves layout to Android's DateUtils.
 */
package com.vallelix.extensions

import android.content.Context
import android.text.format.DateUtils
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.Temporal
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import nl.vallelix.talpabackstage.R

val TIME_FORMATTER_24: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
/**
 * The 12-hour form pairs hh with the AM/PM marker, so in an English locale 13:05 formats as "01:05
 * PM", and parsing needs that marker.
 */
val TIME_FORMATTER_12: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a")

val DATE_FORMATTER_YEAR_MONTH_DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
val DATE_FORMATTER_MONTH_DAY_YEAR: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy")

val DATE_FORMATTER_DAY_MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM")
val DATE_FORMATTER_DAY_MONTH_YEAR: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")

val DATE_FORMATTER_WEEK_DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE")

val DATE_FORMATTER_WEEKDAY_MONTH_DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE MMMM dd")
val DATE_FORMATTER_MONTH_DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM dd")

val DATE_FORMATTER_WITH_TIME_12: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, MMM d hh:mm a")
val DATE_FORMATTER_WITH_TIME_24: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, MMM d HH:mm")

/**
 * Parsing throws DateTimeParseException when the text doesn't match the chosen pattern, so "13:05"
 * fails when is24Hour is false.
 */
fun String.toLocalTimeHourMinute(is24Hour: Boolean): LocalTime {
    val formatter = getTimeFormatter12or24(is24Hour)
    return LocalTime.parse(this, formatter)
}

fun LocalTime.formatHourMinute(is24Hour: Boolean): String {
    val formatter = getTimeFormatter12or24(is24Hour)
    return format(formatter)
}

/**
 * The JVM names keep these plain functions from clashing with the extensions above, which compile
 * to the same signatures.
 */
@JvmName("formatHourMinuteOf")
fun formatHourMinute(time: LocalTime, is24Hour: Boolean): String = time.formatHourMinute(is24Hour)

@JvmName("toLocalTimeHourMinuteOf")
fun toLocalTimeHourMinute(text: String, is24Hour: Boolean): LocalTime = text.toLocalTimeHourMinute(is24Hour)

fun LocalDateTime.formatDateAndHourMinute(is24Hour: Boolean): String {
    val formatter = getDateTimeFormatter12or24(is24Hour)
    return format(formatter)
}

private fun getTimeFormatter12or24(is24Hour: Boolean): DateTimeFormatter {
    return if (is24Hour) TIME_FORMATTER_24 else TIME_FORMATTER_12
}

private fun getDateTimeFormatter12or24(is24Hour: Boolean): DateTimeFormatter {
    return if (is24Hour) DATE_FORMATTER_WITH_TIME_24 else DATE_FORMATTER_WITH_TIME_12
}

fun ZonedDateTime.formatWeekDay(): String {
    return format(DATE_FORMATTER_WEEK_DAY)
}

fun ZonedDateTime.formatDayAndMonth(): String {
    return format(DATE_FORMATTER_DAY_MONTH)
}

/**
 * Formats in the value's own zone without converting to the device zone.
 */
fun ZonedDateTime.formatHourMinute(is24Hour: Boolean): String {
    val formatter = getTimeFormatter12or24(is24Hour)
    return this.format(formatter)
}

fun ZonedDateTime.formatMonthDayAndYear(): String {
    return format(DATE_FORMATTER_MONTH_DAY_YEAR)
}


/**
 * Kotlin prefers this overload for a one-argument call, since it needs no default value, and it
 * gives Java callers a one-argument form.
 */
fun Instant.beautify(context: Context): String = beautify(context, abbreviated = false)

/**
 * Builds "date, localized joining word, time"; abbreviated only adds FORMAT_SHOW_YEAR to the date
 * part, and the time part uses FORMAT_SHOW_TIME.
 */
fun Instant.beautify(context: Context, abbreviated: Boolean = false): String {
    val relativeTime = when {
        abbreviated -> DateUtils.formatDateTime(
            context,
            toEpochMilli(),
            DateUtils.FORMAT_SHOW_YEAR
        )

        else -> DateUtils.formatDateTime(context, toEpochMilli(), 0)
    }

    return "$relativeTime ${context.getString(R.string.TIME_SINCE_AT)} ${
        DateUtils.formatDateTime(
            context,
            toEpochMilli(),
            DateUtils.FORMAT_SHOW_TIME
        )
    }"
}


fun LocalDateTime.toZonedIsoString(): String {
    return atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}

/**
 * For a local time inside a daylight-saving gap, atZone moves it forward by the gap length; in an
 * overlap it takes the earlier offset.
 */
fun LocalDateTime.toDate(): Date {
    return Date.from(
        atZone(ZoneId.systemDefault()).toInstant()
    )
}

fun LocalDateTime.toZonedDateTime(): ZonedDateTime {
    return atZone(ZoneId.systemDefault())
}

fun Date.toZonedDateTime(): ZonedDateTime {
    return ZonedDateTime.ofInstant(
        toInstant(), ZoneId.systemDefault()
    )
}

fun Date.toLocalDateTime(): LocalDateTime {
    return LocalDateTime.ofInstant(
        toInstant(), ZoneId.systemDefault()
    )
}

fun ZonedDateTime.toGregorianCalendar(): GregorianCalendar {
    val timezone = zone.toTimeZone()
    // Pure Gregorian calendar with ISO-8601 week rules
    val cal = GregorianCalendar(timezone)
    // Moving the Julian-to-Gregorian cutover to the earliest instant keeps Gregorian rules for
    // every date.
    cal.gregorianChange = Date(Long.MIN_VALUE)
    cal.firstDayOfWeek = Calendar.MONDAY
    cal.minimalDaysInFirstWeek = 4

    try {
        // toEpochMilli throws ArithmeticException when the instant is outside the range of long
        // milliseconds; callers get IllegalArgumentException instead.
        cal.timeInMillis = toInstant().toEpochMilli()
    } catch (ex: ArithmeticException) {
        throw IllegalArgumentException(ex)
    }
    return cal
}

fun ZoneId.toTimeZone(): TimeZone {
    var zoneString = this.id
    // Fixed-offset ids such as "+02:00" become "GMT+02:00", and "Z" becomes "UTC", forms TimeZone
    // accepts; TimeZone falls back to GMT for any id it can't resolve.
    if (zoneString.startsWith("+") || zoneString.startsWith("-")) {
        zoneString = "GMT$zoneString"
    } else if (zoneString == "Z") {
        zoneString = "UTC"
    }
    return TimeZone.getTimeZone(zoneString)
}

fun Date.isPast(): Boolean {
    // A date equal to the current millisecond is not past, so isFuture counts the present moment
    // as future.
    return this < Date(System.currentTimeMillis())
}

fun Date.isFuture() = !isPast()

fun LocalDate.isYesterdayOf(date: LocalDate): Boolean {
    return plusDays(1) == date // The day after this date is the date passed as argument
}

/**
 * Compares against today in the system zone, but a ZonedDateTime keeps its own local date without
 * conversion; any other Temporal, LocalDate and Instant included, throws.
 */
fun Temporal.isToday(): Boolean {
    return when (this) {
        is LocalDateTime -> this.toLocalDate()
        is ZonedDateTime -> this.toLocalDate()
        else -> throw IllegalArgumentException("Unsupported TemporalAccessor type")
    } == LocalDate.now()
}
