package com.syvovio.mscreensynergy.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of the settings pages opened, the shown one on top.
 */
public class MenuFragmentManager {

	private List<String> pages = new ArrayList<String>();

	public MenuFragmentManager() {
	}

	/** A name equal to the top is not pushed again (the root page is added twice). */
	public void addCurrentPage(String name) {
		// name must not be null. On an empty stack it is compared with "".
		if (!name.equals(getCurrentPageName())) {
			pages.add(name);
		}
	}

	public void PopStackEndPage() {
		// Popping an empty stack does nothing.
		if (pages.size() > 0) {
			pages.remove(pages.size() - 1);
		}
	}

	public int getBackStackEntryCount() {
		return pages.size();
	}

	public String getCurrentPageName() {
		// "" when no page is open.
		return pages.size() > 0 ? pages.get(pages.size() - 1) : "";
	}
}
