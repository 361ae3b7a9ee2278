/*
 * Draws a square cursor bitmap centered on a movable point (moveX, moveY). Callers can change
 * these public fields. The point starts at half the screen width, and its vertical position is set
 * to mid-view on the first draw after layout.
 */
package com.syvovio.mscreensynergy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.syvovio.mscreensynergy.constant.PhoneBaceInfo;
import com.syvovio.scmscreensynergy.R;

/**
 * Draws a mouse cursor bitmap at the current pointer position.
 * 
 */
public class MouseView extends View {

	Bitmap mBitmap = null;
	Paint mPaint = null;
	public int mouseState = 0;
	public int moveX = 0;
	public int moveY = 0;
	public int Panwidth = 0;
	public int Panheight = 0;
	private boolean makesure = false;

	public MouseView(Context context) {
		this(context, null);
	}

	public MouseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		setFocusableInTouchMode(true);
		moveX = PhoneBaceInfo.getPhoneScreenWidth() / 2;
		moveY = 0;
		Panwidth = (int) context.getResources().getDimension(R.dimen.mouse_height);
		// Both sides come from mouse_height, so the cursor is always square.
		Panheight = (int) context.getResources().getDimension(R.dimen.mouse_height);
		// 设置bitmap
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.mouse_light);
		// The decoded source is recycled whenever scaling produces a new bitmap.
		mBitmap = scaleBitmap(bitmap, Panwidth, Panheight);
		// 设置mPaint格式
		mPaint = new Paint();
		mPaint.setColor(Color.WHITE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The view height is 0 until layout has run, so the vertical centering is deferred to the
		// first draw with a real height and done only once.
		if(!makesure && getHeight() != 0){
			if(!makesure){
				moveY = getHeight()/2;
				makesure = true;
			}
		}
		// Subtracting half the size centers the bitmap on the point. For example, with a 40px
		// cursor at (300, 500), it is drawn from (280, 480).
		canvas.drawBitmap(mBitmap, moveX - Panwidth / 2,
				moveY - Panheight / 2, mPaint);
		super.onDraw(canvas);
	}

	public Bitmap scaleBitmap(Bitmap src, int dstWidth, int dstHeight) {
		return scaleBitmap(src, dstWidth, dstHeight, true);
	}

	public Bitmap scaleBitmap(Bitmap src, int dstWidth, int dstHeight,
			boolean isRecycle) {
		// When the sizes already match, the source is returned as is and never recycled.
		if (src.getWidth() != dstWidth || src.getHeight() != dstHeight) {
			final Bitmap converted = Bitmap.createScaledBitmap(src, dstWidth,
					dstHeight, false);
			if (isRecycle && converted != src) {
				src.recycle();
			}
			return converted;
		}
		return src;
	}
}
