/*
 * Two int result codes: 0 for an error and 1 for success.
 */
package com.syvovio.ippmodel;

public class ReturnValue {
	/**
	 * 错误返回
	 */
	public static final int RETURN_ERROR = 0;
	/**
	 * 请求成功
	 */
	public static final int RETURN_OK = 1;
	
}
