/*
 * Data record for one education entry: an ID, begin and end times as longs, the School and its
 * SchoolType.
 */
package com.syvovio.ippmodel;

public class EducationHistory
{
    public int mID;

    public long mTimeBegin;

    public long mTimeEnd;

    public School mSchool;

    public SchoolType mSchoolType;
}
