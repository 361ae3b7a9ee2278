/*
 * Serializable time of day with int hours, minutes and seconds, built from a DTVManager.UTCTime by
 * fromUTCDate.
 */
package com.syvovio.ippmodel;

import com.selvonia.tv.DTVManager;

import java.io.Serializable;

public class IPPUTCTime
        implements Serializable {
    private static final long serialVersionUID = 1L;
    public int mHours;
    public int mMinutes;
    public int mSeconds;

    /**
     * Copies miHour, miMinute and miSecond into the matching fields; a null argument throws
     * NullPointerException.
     */
    public static IPPUTCTime fromUTCDate(DTVManager.UTCTime date) {
        IPPUTCTime ippdate = new IPPUTCTime();
        ippdate.mHours = date.miHour;
        ippdate.mSeconds = date.miSecond;
        ippdate.mMinutes = date.miMinute;
        return ippdate;
    }

    /**
     * Prints hours, then seconds, then minutes, so 10:05:30 reads " mHours   10 mSeconds   30
     * mMinutes   5".
     */
    public String toString() {
        String str = "";
        str += " mHours   " + mHours;
        str += " mSeconds   " + mSeconds;
        str += " mMinutes   " + mMinutes;
        return str;
    }
}
