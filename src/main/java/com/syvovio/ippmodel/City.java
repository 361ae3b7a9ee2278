/*
 * Plain data holder for a city: a numeric ID, a name and the Province it belongs to.
 */
package com.syvovio.ippmodel;

public class City
{
    public int mID;

    public String mName;

    public Province mProvince;
}
