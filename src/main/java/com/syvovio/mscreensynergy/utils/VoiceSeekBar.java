/*
 * Lays a standard SeekBar on its side: onMeasure swaps the specs and then the result, onDraw
 * rotates the canvas, and each touch turns the finger's height above the bottom padding into
 * progress. Each press, release or cancel restarts one static timer on the main looper. The
 * listener is also kept in a field because onTouchEvent calls its start and stop callbacks itself.
 */
package com.syvovio.mscreensynergy.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.syvovio.mscreensynergy.localmedia.LocalMediaPlayCtrlBar;

/**
 * The vertical volume bar of the play control bar (bottom is 0). Left untouched for a while,
 * it asks the bar to close it (CLOSE_SOUND_BAR).
 */
public class VoiceSeekBar extends SeekBar {
	private static final long HIDE_DELAY = 3000;
	/**
	 * Created lazily on first use and shared by every instance, so removeCallbacks from any bar
	 * cancels a timer that another bar started.
	 */
	private static Handler sHideHandler = null;
	private static final Runnable HIDE = new Runnable() {
		@Override
		public void run() {
			if (LocalMediaPlayCtrlBar.mHandler != null) {
				LocalMediaPlayCtrlBar.mHandler.sendEmptyMessage(LocalMediaPlayCtrlBar.CLOSE_SOUND_BAR);
			}
		}
	};

	private OnSeekBarChangeListener mListener;

	public VoiceSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// (re)starts the count to hiding
	public static void NoClickHideSoundBar() {
		if (sHideHandler == null) {
			sHideHandler = new Handler(Looper.getMainLooper());
		}
		// Removing the pending run first means repeated calls push the deadline back instead of
		// queuing several closes.
		sHideHandler.removeCallbacks(HIDE);
		sHideHandler.postDelayed(HIDE, HIDE_DELAY);
	}

	// puts the thumb at scale (0..1) of the bar
	public void setThumbPos(int height, Drawable thumb, float scale, int gap) {
		setProgress(Math.round(scale * getMax()));
		invalidate();
	}

	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		mListener = l;
		super.setOnSeekBarChangeListener(l);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onDraw(Canvas c) {
		// Rotating by -90 degrees and then shifting by the height puts the canvas origin at the
		// bottom-left with x pointing up, so the track's start is drawn at the bottom.
		c.rotate(-90);
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			NoClickHideSoundBar();
			if (mListener != null) {
				mListener.onStartTrackingTouch(this);
			}
			// fall through
		case MotionEvent.ACTION_MOVE:
			// h is the inner track height and y is the finger's distance above the bottom padding.
			// For example, a height of 200, paddings of 10, a max of 100 and a touch at y 60 give
			// h 180, y 130 and progress round(72.2) = 72. The result is clamped to 0..max, and h
			// is kept at least 1 so the division never uses zero.
			int h = getHeight() - getPaddingTop() - getPaddingBottom();
			float y = getHeight() - getPaddingBottom() - event.getY();
			setProgress(Math.max(0, Math.min(getMax(), Math.round(getMax() * y / Math.max(1, h)))));
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			NoClickHideSoundBar();
			if (mListener != null) {
				mListener.onStopTrackingTouch(this);
			}
			break;
		}
		return true;
	}
}
