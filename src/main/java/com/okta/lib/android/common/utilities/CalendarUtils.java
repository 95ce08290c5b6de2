package com.okta.lib.android.common.utilities;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public abstract class CalendarUtils {

    public static final String TAG = "CalendarUtils";

    private static final DateFormat TIMESTAMP = new SimpleDateFormat("MM-dd-yyyy hh:mm:ssa");

    private static final TimeZone  UTC_TIME_ZONE      = TimeZone.getTimeZone("UTC");

    private static final DateFormat ISO_DATE_FORMAT       = new SimpleDateFormat("yyyy-MM-dd");
    private static final DateFormat ISO_DATE_TIME_FORMAT  = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    static {
        // Both formats print in UTC, which makes the literal 'Z' suffix accurate.
        ISO_DATE_FORMAT.setTimeZone(UTC_TIME_ZONE);
        ISO_DATE_TIME_FORMAT.setTimeZone(UTC_TIME_ZONE);
    }

    /**
     * Will return the date as an ISO 8601 formatted string.  argument will be converted to UTC.
     *
     * @param timeStamp timeStamp to convert to string.
     * @return an ISO 8601 formatted string.
     */
    public static String formatTimestampAsIsoDateTime(Date timeStamp) {
        // A null timestamp yields an empty string, not null.
        String formattedDate = "";

        if (timeStamp != null) {
            synchronized (ISO_DATE_TIME_FORMAT) {
                formattedDate = ISO_DATE_TIME_FORMAT.format(timeStamp);
            }
        }

        return formattedDate;
    }

}
