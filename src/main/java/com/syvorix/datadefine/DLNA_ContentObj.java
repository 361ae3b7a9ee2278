/*
 * Describes a content object by name, object id, container, path and a list of source URIs, and
 * can travel by Parcel or by Java serialization. The Parcel constructor reads the four strings and
 * then the URI list in exactly the order writeToParcel writes them.
 */
package com.syvorix.datadefine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class DLNA_ContentObj implements Parcelable,Serializable{
	private static final long serialVersionUID = 1063930716119499141L;
	public String name;
	public String objid;
	public String container;
	public String path;	
	public List<String> srcuri;

	public DLNA_ContentObj(String n, String o, String c,String paths,List<String> uri)
	{
		this.name = n;
		this.objid = o;
		this.container = c;
		this.path = paths;
		this.srcuri = uri;
	}
	
	public DLNA_ContentObj(Parcel in)
	{
		name = in.readString();
		objid = in.readString();
		container = in.readString();
		path = in.readString();
		// A null list written by writeStringList comes back here as null, not as an empty list.
		srcuri = in.createStringArrayList();
		
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(objid);
		dest.writeString(container);
		dest.writeString(path);
		dest.writeStringList(srcuri);
	}
	public static final Parcelable.Creator<DLNA_ContentObj> CREATOR = new Parcelable.Creator<DLNA_ContentObj>() {
		@Override
		public DLNA_ContentObj createFromParcel(Parcel in) {
			return new DLNA_ContentObj(in);
		}
		@Override
		public DLNA_ContentObj[] newArray(int size) {
			return new DLNA_ContentObj[size];
		}
	};
}
