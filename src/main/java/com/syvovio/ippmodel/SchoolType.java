/*
 * Holds a school category's id, name and description.
 */
package com.syvovio.ippmodel;

public class SchoolType {
	public int mID;
	public String mTypeName;
	public String mDescription;
}
