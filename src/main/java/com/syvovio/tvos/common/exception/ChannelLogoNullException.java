/*
 * Checked TVCommonException subtype carrying no message; callers tell it apart by type.
 */
package com.syvovio.tvos.common.exception;

public class ChannelLogoNullException extends TVCommonException {
	public ChannelLogoNullException() {
	}
}
