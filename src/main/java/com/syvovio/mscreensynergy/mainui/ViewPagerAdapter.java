/*
 * Feeds a list of BaseFragment pages to a ViewPager through FragmentPagerAdapter: the count is the
 * list size, and a position at or past the end gives null.
 */
package com.syvovio.mscreensynergy.mainui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 用来管理viewpager和它的ViewPage
 * 
 */

public  class ViewPagerAdapter extends FragmentPagerAdapter {

	FragmentManager fm = null;
	/**
	 * Kept by reference, so later changes to the list change the page count.
	 */
	public List<BaseFragment> fragments;

	public ViewPagerAdapter(List<BaseFragment> mListViews, FragmentManager fm) {
		super(fm);
		this.fm = fm ;
		this.fragments = mListViews;

	}

	/*
	 * 获得特定条目,如果position不属于fragments的范围， 就返回null
	 */
	@Override
	public BaseFragment getItem(int position) {
		BaseFragment fragment = null;
		if (position < fragments.size()) {
			fragment = fragments.get(position);
		}
		return fragment;
	}

	/*
	 * 获得条目的数量
	 */
	@Override
	public int getCount() {
		return fragments.size();
	}

}
