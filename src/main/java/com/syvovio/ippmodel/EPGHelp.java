/*
 * Builds a one-line debug string for an IPPEPGEvent: it first logs the event's own toString, then
 * joins the event's start date, start time, ID, name, duration and short text. The two private
 * print overloads render the date and time parts.
 */
package com.syvovio.ippmodel;

import android.util.Log;

public class EPGHelp
{
    private static String	TAG	= "EPGHelp";

    /**
     * Requires mStartDate, mStartTime and mDurationTime to be non-null, since the helper overloads
     * read their fields directly; mText is not included in the result.
     */
    public static String print(IPPEPGEvent event)
    {
        Log.d(TAG, event.toString());
        IPPUTCDate startDate = event.mStartDate;
        IPPUTCTime endDate = event.mStartTime;
        String ShortText = event.mShortText;
        int miID = event.mEventID;
        IPPUTCTime durntime = event.mDurationTime;
        String name = event.mEventName;
        return " startDate is " + print(startDate) + ",startTime is"
                + print(endDate) + ",id is " + miID + ",name is " + name
                + ",duringTime is " + print(durntime) + ",shortText is "
                + ShortText + " end";
    }

    private static String print(IPPUTCDate date)
    {
        return " miDay " + date.mDays + ",miMonth " + date.mMonths
                + ",miWeekDay " + date.mWeekDay + ",miYear " + date.mYears;
    }

    private static String print(IPPUTCTime time)
    {
        return ",time is " + time.mHours + ":" + time.mMinutes + ":"
                + time.mSeconds;
    }
}
