/*
 * Version numbers, both 1, inherited by IppDevice subclasses through package-private getters.
 */
package com.syvovio.ippmodel;

public class IppVersion{
	
    int mCurrent = 0x1;
    int CompatibleVersion = 0x1;
	int getCurrentVersion()
	{
        return mCurrent;
	}
	int getCompitableVersion() 
	{
        return CompatibleVersion;
    }
}
