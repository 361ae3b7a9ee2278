/*
 * Data record for a family role: an ID, a name and a description.
 */
package com.syvovio.ippmodel;

public class FamilyRole
{
    public int mId;

    public String mName;

    public String mDescription;
}
