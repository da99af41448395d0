package com.vallelix.util;

import java.time.ZoneId;

import javax.inject.Inject;

/**
 * Gives the device's time settings through an instance, so tests can supply others.
 */
public class DateTimeProvider {

    @Inject
    public DateTimeProvider() {
    }

    /**
     * Read on each call, so a time zone change applies at once.
     */
    public ZoneId getDefaultZoneId() {
        return ZoneId.systemDefault();
    }
}
