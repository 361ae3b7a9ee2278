/*
 * Checked root of the TV layer's exceptions, built with or without a message.
 */
package com.syvovio.tvos.common.exception;

public class TVCommonException extends Exception {
	public TVCommonException() {
	}

	public TVCommonException(String message) {
		super(message);
	}
}
