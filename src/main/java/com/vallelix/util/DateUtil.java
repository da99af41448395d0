/*
 * Formats dates for display and transport. It offers a shared UTC ISO-8601 formatter, short date
 * and time helpers that follow the device locale and 12/24-hour setting, and timeSince, which
 * turns an epoch-millisecond timestamp into a just-now, relative, yesterday-at or full
 * date-and-time string. The string overload and the no-clock overload of timeSince both delegate
 * to the clock-taking one with the system default clock, so a fixed Clock can be passed instead.
 * Text comes from the injected application context's string resources and Android's DateUtils.
 */
package com.vallelix.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.vallelix.extensions.DateExtensionsKt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import nl.vallelix.talpabackstage.R;
import javax.inject.Inject;

public class DateUtil {

    public static final String MONTH_DAY_PATTERN_SHORT = "MMM dd";
    public static final String TIME_PATTERN_12_SHORT = "h:mm a";
    public static final String TIME_PATTERN_24_SHORT = "H:mm";

    public static final String iso8601DatePattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";
    /**
     * One SimpleDateFormat instance shared by every caller. The static block below pins it to UTC,
     * so its output does not depend on the device time zone.
     */
    public static final DateFormat iso8601DateFormatUS = new SimpleDateFormat(iso8601DatePattern, Locale.US);

    public static final TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");

    /**
     * Both use the default locale in effect when the class is first loaded.
     */
    public static final DateFormat DATE_FORMAT_LOCALIZED = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM);
    public static final DateFormat TIME_FORMAT_LOCALIZED = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT);

    static {
        iso8601DateFormatUS.setTimeZone(utcTimeZone);
    }

    private final Context applicationContext;

    @Inject
    public DateUtil(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public String formatAsIso8601US(final Date date) {
        if (date != null) {
            return iso8601DateFormatUS.format(date);
        } else {
            return null;
        }
    }

    @SuppressWarnings("MagicNumber")
    public String timeSince(String dateTimeStr) {
        // Expects an ISO-8601 string carrying an offset or zone. ZonedDateTime.parse throws
        // DateTimeParseException otherwise.
        Instant instant = ZonedDateTime.parse(dateTimeStr).toInstant();
        long publicationTime = instant.toEpochMilli();
        return timeSince(publicationTime, Clock.systemDefaultZone());
    }

    public String timeSince(long publicationTime) {
        return timeSince(publicationTime, Clock.systemDefaultZone());
    }

    @SuppressWarnings("MagicNumber")
    public String timeSince(long publicationTime, Clock clock) {
        ZonedDateTime oldDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(publicationTime), ZoneId.systemDefault());
        ZonedDateTime nowDate = ZonedDateTime.now(clock);

        // DAYS counts whole 24-hour periods and MINUTES counts whole minutes, both truncated. A
        // timestamp in the future gives negative values and so lands in the just-now branch.
        long daysBetween = oldDate.until(nowDate, ChronoUnit.DAYS);
        Long minutesBetween = oldDate.until(nowDate, ChronoUnit.MINUTES);

        String dateString;
        if (minutesBetween < 1) {
            dateString = applicationContext.getString(R.string.TIME_SINCE_JUSTNOW);
        } else if ((daysBetween == 0) && (oldDate.getDayOfMonth() == nowDate.getDayOfMonth())) {
            // Reached only for a post on the same calendar day that is at least one minute old.
            // daysBetween of 0 means under 24 hours, and a matching day of month then rules out
            // crossing midnight. Android picks the unit, so a post 30 minutes old reads as a
            // minutes-ago span.
            dateString = android.text.format.DateUtils
                .getRelativeTimeSpanString(
                    publicationTime,
                    nowDate.toInstant().toEpochMilli(),
                    android.text.format.DateUtils.SECOND_IN_MILLIS,
                    android.text.format.DateUtils.FORMAT_ABBREV_RELATIVE
                )
                .toString();
        } else if (DateExtensionsKt.isYesterdayOf(oldDate.toLocalDate(), nowDate.toLocalDate())) {
            // Also covers posts under 24 hours old from before midnight. Published 23:50 with now
            // at 00:10 gives 20 minutes and daysBetween 0, but the days of month differ, so this
            // check is reached.
            dateString = applicationContext.getString(R.string.TIME_SINCE_YESTERDAY_AT) + " " +
                android.text.format.DateUtils.formatDateTime(applicationContext, publicationTime, android.text.format.DateUtils.FORMAT_SHOW_TIME);
        } else {
            // Anything older gets the localized date, the at resource and the time.
            dateString = android.text.format.DateUtils.formatDateTime(applicationContext, publicationTime, 0) +
                " " + applicationContext.getString(R.string.TIME_SINCE_AT) + " " +
                android.text.format.DateUtils.formatDateTime(applicationContext, publicationTime, android.text.format.DateUtils.FORMAT_SHOW_TIME);
        }

        return dateString;
    }

    /**
     * Shows the date with an abbreviated month and no time, following the device locale.
     */
    public String formatDateShort(Date date) {
        long timeMillis = date.toInstant().toEpochMilli();
        return android.text.format.DateUtils.formatDateTime(
            applicationContext,
            timeMillis,
            android.text.format.DateUtils.FORMAT_SHOW_DATE
                | android.text.format.DateUtils.FORMAT_ABBREV_MONTH
        );
    }

    public boolean isDevice24HourFormat() {
        return android.text.format.DateFormat.is24HourFormat(applicationContext);
    }

    /**
     * Chooses a pattern by the device's 24-hour setting, for example 14:05 with H:mm versus 2:05
     * PM with h:mm a.
     */
    public String getTimePattern12or24short() {
        return isDevice24HourFormat() ? TIME_PATTERN_24_SHORT : TIME_PATTERN_12_SHORT;
    }
}
