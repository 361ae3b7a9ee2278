/*
 * Plain public holder for a typed key and a string value.
 */
package com.syvovio.ippmodel;

public class IppKeyValue {
	public int mValueType;
	public String mKey;
	public String mValue;
		
	public IppKeyValue(){}
}
