/*
 * Produces video thumbnails for ImageWorker: processBitmap reads data as a MediaStore video id and
 * asks the content resolver for a MINI_KIND thumbnail, but only when the media type is 2; any
 * other type returns null.
 */
package com.syvovio.mscreensynergy.localmedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

public class VideoLoader extends  ImageWorker {
    private static final String TAG = "LocalMedia ImageLoader";
	
    private int mType = -1;
    private Context mContext;

    public VideoLoader(Context context,int type) {
        super(context);
        mContext = context;
        mType = type;
    }

    public void setMediaType( int type ) {
        mType = type;
    }

    @Override
    protected Bitmap processBitmap( Object data ) 
    {
    	Bitmap bmp = null ;
        // RGB_565 uses 2 bytes per pixel and a sample size of 2 halves each side, so a 512x384
        // frame decodes to 256x192.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inInputShareable = true;
        opt.inPurgeable = true;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inSampleSize = 2;
      
        if (mType == 2) {  
        	// data must be a decimal id string; a NumberFormatException is not caught here.
        	long vid = Long.parseLong(String.valueOf(data)); 
        	try {
        		if( mContext != null )
        		{
        			bmp = MediaStore.Video.Thumbnails.getThumbnail(mContext.getContentResolver(),vid,MediaStore.Video.Thumbnails.MINI_KIND, opt);          		
        		}
        	}catch(NullPointerException e){
        		e.printStackTrace();
        	}
        }
		return bmp;
    }
    
    
  
}
