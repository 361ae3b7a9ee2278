package com.syvovio.mscreensynergy.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.syvovio.mscreensynergy.intf.onNextPageListener;
import com.syvovio.mscreensynergy.utils.JsonUtils;

/**
 * Base of the settings menu pages: holds the list, its adapter and the listeners to the activity.
 */
public abstract class MenuBaseFragment extends Fragment {

	protected MenuBaseAdapter baseAdapter;

	protected ListView menuListView;

	protected onNextPageListener pageListener;

	protected onFragementEventListener eventListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here, so subclasses can use baseAdapter only after super.onCreate.
		baseAdapter = new MenuBaseAdapter(getActivity());
	}

	/** Stores the page JSON (parsed in onCreate) and the listener that opens the next page. */
	public abstract void setCurrentPageInfo(String json, onNextPageListener pageListener);

	/** A page pushed by the TV under another name than the shown one. */
	public abstract void updateCurrentPageInfo(String json);

	/** A page fetched or pushed for the page shown. */
	public abstract void onIPPCallBack(String pageName, String json);

	public void registerListener(onFragementEventListener listener) {
		// eventListener stays null until this is called, so callers must check it.
		eventListener = listener;
	}

	/**
	 * Returns null or throws as JsonUtils does; callers cast the result to clazz.
	 */
	protected Object parseJson2Object(String json, Class<?> clazz) {
		return JsonUtils.fromJson(json, clazz);
	}

	public interface onFragementEventListener {
		void onFragmentBackEvent();

		void onDialogShowCallBack(String textInfo);

		/** Dismisses the loading dialog and shows textInfo as the title. */
		void onDialogDismissCallBack(String textInfo);
	}
}
