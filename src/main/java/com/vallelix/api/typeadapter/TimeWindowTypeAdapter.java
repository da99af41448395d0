/*
 * Serialises a message's time window as a JSON object with separate date, time, offset and
 * zone-name strings, and rebuilds it on read. write splits the ZonedDateTime into ISO local date,
 * local time and offset id. read collects the four fields in any order, and getDateTime joins them
 * back into one ISO timestamp. When time or offset is absent, getDateTime falls back to midnight
 * in the device's default zone.
 */
package com.vallelix.api.typeadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vallelix.module.data.model.api.response.MessageResponse;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import javax.inject.Inject;

public class TimeWindowTypeAdapter extends TypeAdapter<MessageResponse.TimeWindow> {
    @Inject
    public TimeWindowTypeAdapter() {
    }

    @Override
    public void write(JsonWriter out, MessageResponse.TimeWindow value) throws IOException {
        ZonedDateTime messageDateTime = value.getDateTime();
        String timeZone = value.getTimeZone();

        String date = messageDateTime.toLocalDate().toString();
        String time = messageDateTime.toLocalTime().toString();
        // getId gives the offset as text such as +01:00, or Z for UTC, which is the suffix form
        // ISO_DATE_TIME accepts when read appends it after the time.
        String timeZoneOffset = messageDateTime.getOffset().getId();

        out.beginObject();

        out.name("date").value(date);
        out.name("time").value(time);
        out.name("timeZoneOffset").value(timeZoneOffset);
        // The zone name is written and read back only as a string carried in the TimeWindow; the
        // date-time is rebuilt from the offset, not from this name.
        out.name("timeZone").value(timeZone);

        out.endObject();
    }

    @Override
    public MessageResponse.TimeWindow read(JsonReader in) throws IOException {
        // Each field stays null when its key is missing from the object, and getDateTime uses that
        // to decide whether a full timestamp can be built.
        String date = null;
        String time = null;
        String timeZoneOffset = null;
        String timeZone = null;

        in.beginObject();

        while (in.hasNext()) {
            String key = in.nextName();

            switch (key) {
                case "date":
                    date = in.nextString();
                    break;
                case "time":
                    time = in.nextString();
                    break;
                case "timeZoneOffset":
                    timeZoneOffset = in.nextString();
                    break;
                case "timeZone":
                    timeZone = in.nextString();
                    break;
                default:
                    // Unrecognised keys are skipped with their whole value, nested or not, so
                    // extra fields do not stop the object being read.
                    in.skipValue();
                    break;
            }
        }

        in.endObject();

        ZonedDateTime dateTime = getDateTime(date, time, timeZoneOffset);

        return new MessageResponse.TimeWindow(timeZone, dateTime);
    }

    private ZonedDateTime getDateTime(String date, String time, String timeZoneOffset) {
        if (time != null && timeZoneOffset != null) {
            // A date such as yyyy-MM-dd, time 14:30 and offset +01:00 are joined as
            // yyyy-MM-ddT14:30+01:00, which ISO_DATE_TIME parses with that fixed offset as the
            // zone.
            String fullTimeStamp = String.format("%sT%s%s", date, time, timeZoneOffset);
            return ZonedDateTime.parse(
                fullTimeStamp,
                DateTimeFormatter.ISO_DATE_TIME
            );
        }

        // With only a date, the result is the start of that day in the device's default zone, so
        // the instant depends on the device's time zone setting.
        return LocalDate.parse(date, DateTimeFormatter.ISO_DATE)
            .atStartOfDay()
            .atZone(ZoneId.systemDefault());
    }
}
