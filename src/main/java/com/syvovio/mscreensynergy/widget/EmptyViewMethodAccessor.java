package com.syvovio.mscreensynergy.widget;

import android.view.View;

/**
 * Provides ability to set or retrieve the empty view for a view. Related to
 * setEmptyView(View) method found in AbsListView.
 */
public interface EmptyViewMethodAccessor {
	/**
	 * Sets the empty view that handle by the ListView.
	 */
	void setEmptyView(View emptyView);

	/**
	 * Sets the empty view to the parent.
	 */
	void setEmptyViewInternal(View emptyView);
}
