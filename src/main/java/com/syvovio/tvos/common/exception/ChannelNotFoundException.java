/*
 * Checked TVCommonException subtype, built without a message, declared by channel play and scan
 * calls.
 */
package com.syvovio.tvos.common.exception;

public class ChannelNotFoundException extends TVCommonException {
	public ChannelNotFoundException() {
	}
}
