/*
 * Plain serializable holder for one browse result: an object id, three int values stored as given,
 * and a list of media objects.
 */
package com.syvorix.datadefine;

import java.io.Serializable;
import java.util.List;

public class DLNA_BrowseInfo implements Serializable{
	private static final long serialVersionUID = 1063930716119499141L;
	public String object_id;
	public int nr;
	public int tm;
	public int uid;
	/**
	 * Package-private, so only code in this package reads the list directly.
	 */
	List<DLNA_MediaObject> mediaobjs;
	
	public DLNA_BrowseInfo(String id,int n,int t,int u,List<DLNA_MediaObject> obj)
	{
		this.object_id = id;
		this.nr = n;
		this.tm = t;
		this.uid = u;
		this.mediaobjs = obj;
	}
	
	
}
