/*
 * Checked TVCommonException subtype without a message, declared by the source lookups in
 * ISourceManager.
 */
package com.syvovio.tvos.common.exception;

public class SourceNotFoundException extends TVCommonException {
	public SourceNotFoundException() {
	}
}
