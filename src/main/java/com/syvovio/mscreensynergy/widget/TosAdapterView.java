/*
 * Abstract base that keeps a selected position and routes item clicks to a single listener.
 * Subclasses supply the adapter and set mSelectedPosition themselves. performItemClick reports
 * whether a listener was there to take the click.
 */
package com.syvovio.mscreensynergy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A ViewGroup whose children come from an Adapter, with a selected position and item clicks.
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

	public interface OnItemClickListener {
		void onItemClick(TosAdapterView<?> parent, View view, int position, long id);
	}

	/**
	 * Holds -1, meaning no selection, until a subclass sets it.
	 */
	protected int mSelectedPosition = -1;
	private OnItemClickListener mOnItemClickListener;

	public TosAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract T getAdapter();

	public abstract void setAdapter(T adapter);

	public abstract void setSelection(int position);

	public int getSelectedItemPosition() {
		return mSelectedPosition;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	public boolean performItemClick(View view, int position, long id) {
		if (mOnItemClickListener == null) {
			return false;
		}
		mOnItemClickListener.onItemClick(this, view, position, id);
		return true;
	}
}
