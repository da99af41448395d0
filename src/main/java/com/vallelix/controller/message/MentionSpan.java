/*
 * Colors a span of text like any foreground color span, and also holds an eid string that code
 * reading the span back can get through getEid.
 */
package com.vallelix.controller.message;

import android.annotation.SuppressLint;
import android.text.style.ForegroundColorSpan;

/**
 * Span used for marking mentions in text.
 */
@SuppressLint("ParcelCreator")
public class MentionSpan extends ForegroundColorSpan {
    private final String eid;

    public MentionSpan(String eid, int color) {
        super(color);
        this.eid = eid;
    }

    public String getEid() {
        return eid;
    }
}
