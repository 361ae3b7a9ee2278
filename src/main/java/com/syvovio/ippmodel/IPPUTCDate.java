/*
 * Serializable calendar date with int year, month, day and weekday, built from a
 * DTVManager.UTCDate by fromUTCDate.
 */
package com.syvovio.ippmodel;

import com.selvonia.tv.DTVManager;

import java.io.Serializable;

public class IPPUTCDate
        implements Serializable {
    private static final long serialVersionUID = 1L;
    public int mYears;
    public int mMonths;
    public int mDays;
    public int mWeekDay;

    /**
     * Copies the fields one by one (miDay to mDays, miMonth to mMonths, miWeekDay to mWeekDay,
     * miYear to mYears); a null date throws NullPointerException.
     */
    public static IPPUTCDate fromUTCDate(DTVManager.UTCDate date) {
        IPPUTCDate ippdate = new IPPUTCDate();
        ippdate.mDays = date.miDay;
        ippdate.mMonths = date.miMonth;
        ippdate.mWeekDay = date.miWeekDay;
        ippdate.mYears = date.miYear;
        return ippdate;
    }

    public String toString() {
        String str = "";
        str += " mYears   " + mYears;
        str += " mMonths   " + mMonths;
        str += " mDays   " + mDays;
        str += " mWeekDay   " + mWeekDay;
        return str;
    }
}
