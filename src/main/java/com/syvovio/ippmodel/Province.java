/*
 * Holds a province id and name.
 */
package com.syvovio.ippmodel;

public class Province {
	public int mID;
	public String mName;
}
