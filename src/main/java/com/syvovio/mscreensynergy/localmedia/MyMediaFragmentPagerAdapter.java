/*
 * Pages a ViewPager over the caller's fragment list, one page per fragment.
 */
package com.syvovio.mscreensynergy.localmedia;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One page per media fragment of MyMediaActivity.
 */
public class MyMediaFragmentPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragmentsList;

	public MyMediaFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		// Keeps a reference to the caller's list, not a copy, so later changes to that list change
		// getCount and getItem.
		this.fragmentsList = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentsList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentsList.size();
	}
}
