/*
 * Base record of a menu entry: an identifying name, a DataType and a display name. All three are
 * marked @Expose, so Gson maps them even when set to skip fields without that annotation.
 */
package com.syvovio.mscreensynergy.model.basedata;

import com.google.gson.annotations.Expose;

/**
 * 基本信息
 */
public class Data {
	
	@Expose
	/** Item名字,遥控器使用现该name请求下一页或Item的信息 */
	public String name ; 
	
	@Expose
	/** ItemName类型*/
	public DataType type ;
	
	@Expose
	public String showName ;

	public Data() {
	}
	
	public Data(String name,DataType type,String showname){
		this.name = name ;
		this.type = type ;
		this.showName = showname;
	}
	
	public void setName(String name){
		this.name = name ;
	}
	public String getName(){
		return name ;
	}	
	public void settype(DataType type){
		this.type = type ;
	}
	public DataType gettype(){
		return type ;
	}	
	
	public void setShowName(String showname){
		showName = showname ;
	}
	public String getShowName(){
		return showName ;
	}	
}
