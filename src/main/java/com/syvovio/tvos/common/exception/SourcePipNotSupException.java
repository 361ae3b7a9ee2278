/*
 * Checked TVCommonException subtype without a message, declared by the PIP and POP source lists.
 */
package com.syvovio.tvos.common.exception;

public class SourcePipNotSupException extends TVCommonException {
	public SourcePipNotSupException() {
	}
}
