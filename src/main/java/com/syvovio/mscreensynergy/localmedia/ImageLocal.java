/*
 * Decodes a local image file into a bitmap scaled to the width and height given at construction,
 * then rotates it upright by the orientation Utils reads from the file.
 */
package com.syvovio.mscreensynergy.localmedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageLocal extends ImageResizer {

    public ImageLocal(Context context, int imageWidth, int imageHeight) {
        super(context, imageWidth, imageHeight);
    }

    public ImageLocal(Context context, int imageSize) {
        super(context, imageSize);
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        Utils.LOG("cyf", "processBitmap()...");
        // Turns the request into a path string and hands it to the private overload, which decodes
        // first and rotates only when the orientation is non-zero and decoding succeeded.
        return processBitmap(String.valueOf(data));
    }

    private Bitmap processBitmap(String data) {
        int orientation = 0;
        Bitmap bitmap = decodeSampledBitmapFromFile(data, mImageWidth, mImageHeight);
        if (data != null) {
            orientation = Utils.getImageOrientation(data);
        }
        if (orientation != 0 && bitmap != null) {
            Matrix m = new Matrix();
            m.setRotate(orientation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), m, true);
        }
        return bitmap;
    }
}
