package com.syvovio.mscreensynergy.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picture viewer's thumbnail strip (image_details, wheel1).
 */
public class WheelView extends TosGallery {

	/**
	 * Adds nothing. All scrolling and selection come from TosGallery.
	 */
	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
