package com.syvorix.datadefine;

/**
 * Enums of the DLNA layer.
 */
public class EnumDefine {
	/**
	 * The two DLNA device roles, media server and media renderer.
	 */
	public enum DEVICE_TYPE {
		ENUM_MEDIA_SERVER,
		ENUM_MEDIA_RENDER
	}
}
