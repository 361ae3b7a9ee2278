/*
 * Callback interface that delivers a downloaded bitmap with its URL and target view.
 */
package com.syvovio.mscreensynergy.localmedia;

import android.graphics.Bitmap;
import android.widget.ImageView;

/***
 * 下载完成回调函数
 */
public interface OnImageDownload
{
    public void onDownloadSucc(Bitmap bitmap ,String urlString ,ImageView view);
}
