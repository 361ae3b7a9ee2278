/*
 * Public holder for a user's comment on a program, with an id and a submission time string.
 */
package com.syvovio.ippmodel;

public class IppProgramComment {
	public int mID;
	/**
	 * 节目名称
	 */
	public String mProgram;
	/**
	 * 留言
	 */
	public String mComment;
	/**
	 * 提交用户
	 */
	public IppUser mSubmitUser;
	/**
	 * 提交时间
	 */
	public String mSubmtTime;
}
