/*
 * Holds a relationship kind with its id, name and description.
 */
package com.syvovio.ippmodel;

public class Relationship {
	public int mID;
	public String mName;
	public String mDecription;	
}
