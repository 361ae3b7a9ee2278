/*
 * An image view with a refresh icon that spins around its own centre. onStartRotate starts an
 * endless rotation and sets a flag that callers can read; onStopRotate clears both the animation
 * and the flag.
 */
package com.syvovio.mscreensynergy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.syvovio.scmscreensynergy.R;

public class RefreshImageView extends ImageView {
	private boolean isAnimationState = false;
	private Animation mRotateAnimation;

	private static int ROTATION_ANIMATION_DURATION = 1200;

	public RefreshImageView(Context context) {
		this(context, null);
	}
	

	public RefreshImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setImageDrawable(getResources().getDrawable(R.drawable.refresh_btn));
		initRostateAnimation();
	}

	/**
     * 添加旋转动画
     */
    private void initRostateAnimation() {
		// Makes two full turns, from 0 to 720 degrees, per 1200 ms cycle, pivoting at half the
		// view's width and height. It restarts from 0 each cycle until clearAnimation is called.
		mRotateAnimation =new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
    }

    public void onStartRotate() {
    	isAnimationState = true;
    	startAnimation(mRotateAnimation);
    }
    
    public boolean getAnimationState () {
    	return isAnimationState;
    }
    public void onStopRotate() {
    	isAnimationState = false;
    	clearAnimation();
    }
}
