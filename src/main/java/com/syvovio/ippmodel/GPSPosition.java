/*
 * Holds a geographic position as double longitude and latitude.
 */
package com.syvovio.ippmodel;

public class GPSPosition
{
    public double mLongitude;

    public double mLatitude;
}
