/*
 * Holds a school with its id, name, type and city.
 */
package com.syvovio.ippmodel;

public class School {
	public int mID;
	public SchoolType type;
	public String mName;	
	public City mCity;
}
