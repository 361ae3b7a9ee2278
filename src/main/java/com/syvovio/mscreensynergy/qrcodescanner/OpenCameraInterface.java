package com.syvovio.mscreensynergy.qrcodescanner;

import android.hardware.Camera;

/**
 * open camera interface.
 * define a interface for open camera
 */
public interface OpenCameraInterface {

    /**
     * Opens and returns a camera instance, used for scanning barcodes.
     */
    Camera open();
}
