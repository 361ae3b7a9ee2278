/*
 * Checked TVCommonException subtype with no message, identified only by its type.
 */
package com.syvovio.tvos.common.exception;

public class ChannelNameNullException extends TVCommonException {
	public ChannelNameNullException() {
	}
}
