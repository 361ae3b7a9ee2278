/*
 * ViewPager whose paging can be switched off through the public isCanScroll flag, which starts as
 * false.
 */
package com.syvovio.mscreensynergy.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChViewPager extends ViewPager {

    public boolean isCanScroll = false;    

     public ChViewPager(Context context) {
          super(context);
     }

     public ChViewPager(Context context, AttributeSet attrs) {
          super(context, attrs);
     }
     @Override
     public boolean onTouchEvent(MotionEvent ev){
          if(isCanScroll){
               return super.onTouchEvent(ev);
          }else{
               // When scrolling is off, the touch is reported as handled, so it is consumed here
               // without paging.
               return true;
          }
     }

     @Override
     public boolean onInterceptTouchEvent(MotionEvent ev){
          if(isCanScroll){
               return super.onInterceptTouchEvent(ev);
          }else{
               // Never intercepts while disabled, so child views still receive their touches.
               return false;
          }
     }

}
