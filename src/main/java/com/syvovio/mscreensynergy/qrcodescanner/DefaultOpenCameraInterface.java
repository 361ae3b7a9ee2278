/*
 * Opens the device's default camera through Camera.open, passing no camera id.
 */
package com.syvovio.mscreensynergy.qrcodescanner;

import android.hardware.Camera;

/**
 *
 *  open camera interface.
 * 使用默认的摄像头方式打开
 *
 */
final class DefaultOpenCameraInterface implements OpenCameraInterface {

	  @Override
	  public Camera open() {
	        return Camera.open();
	    }
}
