/*
 * Lays every adapter item end to end along one axis, centred on the other, and moves through them
 * by scrolling the view itself rather than moving the children. Every touch is intercepted and fed
 * to a GestureDetector: scrolls and flings shift the clamped scroll offset and set mDragged, and
 * taps are mapped to a child and clicked. Layout re-centres the selection only while no drag is
 * under way.
 */
package com.syvovio.mscreensynergy.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SpinnerAdapter;

/**
 * A strip of the adapter's views that scrolls with the finger (horizontal for orientation 1,
 * else vertical). When a drag or fling ends, the item nearest the middle becomes the
 * selection and the end-fling listener is told; a tap clicks the item under it.
 */
public class TosGallery extends TosAdapterView<SpinnerAdapter> {

	public interface OnEndFlingListener {
		void onEndFling(TosGallery v);
	}

	public static final int HORIZONTAL = 1;
	public static final int VERTICAL = 2;

	private SpinnerAdapter mAdapter;
	private OnEndFlingListener mOnEndFlingListener;
	private int mOrientation = HORIZONTAL;
	/**
	 * True from the first scroll or fling until the next up or cancel; while it is set, onLayout
	 * leaves the scroll offset alone.
	 */
	private boolean mDragged = false;
	private final GestureDetector mGestureDetector;

	/**
	 * Any change in the adapter's data rebinds the children, reusing the existing ones.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillChildren();
		}
	};

	public TosGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				mDragged = true;
				// dx and dy are the distance moved since the last event and are positive when the
				// finger moves toward the start, so adding them makes the content follow the
				// finger.
				scrollByClamped(isHorizontal() ? (int) dx : (int) dy);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				mDragged = true;
				// A fling jumps at once by a quarter of its velocity. The value is negated because
				// velocity is positive toward the end. For example, a vx of -2000 scrolls 500
				// pixels forward.
				scrollByClamped(-(int) ((isHorizontal() ? vx : vy) / 4));
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Adding the scroll offset turns the tap's view coordinates into the coordinates
				// the children were laid out in.
				int pos = positionAt((int) e.getX() + getScrollX(), (int) e.getY() + getScrollY());
				if (pos >= 0) {
					performItemClick(getChildAt(pos), pos, mAdapter.getItemId(pos));
				}
				return true;
			}
		});
	}

	public void setOnEndFlingListener(OnEndFlingListener listener) {
		mOnEndFlingListener = listener;
	}

	public void setOrientation(int orientation) {
		mOrientation = orientation;
		requestLayout();
	}

	// the strip ends at its first and last item: no cycling, the only form the viewer asks for
	public void setScrollCycle(boolean scrollCycle) {
	}

	@Override
	public SpinnerAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		// Every old view is dropped, so the new adapter builds each child from scratch and gets no
		// convertView from the previous adapter.
		removeAllViewsInLayout();
		fillChildren();
	}

	@Override
	public void setSelection(int position) {
		if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
			return;
		}
		mSelectedPosition = position;
		centerOn(position);
	}

	// rebinds each child through the adapter, reusing the views it has
	private void fillChildren() {
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		while (getChildCount() > count) {
			removeViewInLayout(getChildAt(getChildCount() - 1));
		}
		for (int i = 0; i < count; i++) {
			View old = i < getChildCount() ? getChildAt(i) : null;
			// Passing the current child as convertView lets the adapter reuse it. The old view is
			// swapped out at the same index only when the adapter returns a different view.
			View v = mAdapter.getView(i, old, this);
			if (v != old) {
				if (old != null) {
					removeViewInLayout(old);
				}
				LayoutParams lp = v.getLayoutParams();
				addViewInLayout(v, i, lp != null ? lp : generateDefaultLayoutParams(), true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are measured with unspecified specs, so each one takes its own wanted size
		// whatever the strip's size.
		measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are placed from offset 0 in content coordinates. For example, widths of 80, 100
		// and 80 place them at 0..80, 80..180 and 180..260.
		int offset = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			int w = c.getMeasuredWidth();
			int h = c.getMeasuredHeight();
			if (isHorizontal()) {
				int top = (getHeight() - h) / 2;
				c.layout(offset, top, offset + w, top + h);
				offset += w;
			} else {
				int left = (getWidth() - w) / 2;
				c.layout(left, offset, left + w, offset + h);
				offset += h;
			}
		}
		if (mSelectedPosition >= 0 && !mDragged) {
			centerOn(mSelectedPosition);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepting every event keeps children from handling touches themselves; taps reach
		// items only through performItemClick.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mGestureDetector.onTouchEvent(event);
		int action = event.getAction();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mDragged) {
			mDragged = false;
			int pos = positionAt(getScrollX() + getWidth() / 2, getScrollY() + getHeight() / 2);
			if (pos >= 0) {
				setSelection(pos);
			}
			if (mOnEndFlingListener != null) {
				mOnEndFlingListener.onEndFling(this);
			}
		}
		return true;
	}

	private boolean isHorizontal() {
		return mOrientation == HORIZONTAL;
	}

	// the child under a point in content coordinates, the nearest end one outside them
	private int positionAt(int x, int y) {
		// Returns the first child whose far edge lies past the coordinate. With edges at 80, 180
		// and 260, x = 150 gives 1, any x before 80 gives 0, and x = 300 gives the last index, 2.
		int n = getChildCount();
		if (n == 0) {
			return -1;
		}
		for (int i = 0; i < n; i++) {
			View c = getChildAt(i);
			int end = isHorizontal() ? c.getRight() : c.getBottom();
			if ((isHorizontal() ? x : y) < end) {
				return i;
			}
		}
		return n - 1;
	}

	private void centerOn(int position) {
		View c = getChildAt(position);
		if (c == null) {
			return;
		}
		if (isHorizontal()) {
			// Scrolls so that the child's middle sits at the view's middle. For example, a child
			// at 80..180 in a 300-wide view scrolls to (80 + 180 - 300) / 2 = -20.
			scrollTo((c.getLeft() + c.getRight() - getWidth()) / 2, 0);
		} else {
			scrollTo(0, (c.getTop() + c.getBottom() - getHeight()) / 2);
		}
	}

	private void scrollByClamped(int d) {
		if (getChildCount() == 0) {
			return;
		}
		View last = getChildAt(getChildCount() - 1);
		if (isHorizontal()) {
			int max = Math.max(0, last.getRight() - getWidth() / 2);
			// The strip can run from half a view before its first item until the last item's far
			// edge reaches the view's middle. For example, a width of 300 and a last right edge of
			// 260 allow scrollX from -150 to 110.
			scrollTo(Math.max(-getWidth() / 2, Math.min(max, getScrollX() + d)), 0);
		} else {
			int max = Math.max(0, last.getBottom() - getHeight() / 2);
			scrollTo(0, Math.max(-getHeight() / 2, Math.min(max, getScrollY() + d)));
		}
	}
}
