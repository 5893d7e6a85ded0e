/*
 * Pager adapter that serves fragments straight from the list it is given: the page count is the
 * list size and page n is element n of that list.
 */
package com.cyderex.broono.oo.ad.tool;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 用来显示 Fragment 列表页面的 Adapter.
 */
public class FragAdapter extends FragmentPagerAdapter {

	private List<Fragment> mFragments;
	int fragmentCount;

	public FragAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		mFragments = fragments;
	}

	public FragAdapter(FragmentManager fm, List<Fragment> fragments,int fragmentCount) {
		super(fm);
		mFragments = fragments;
		this.fragmentCount = fragmentCount;
	}

	@Override
	public Fragment getItem(int arg0) {
		// FragmentPagerAdapter asks for a page only when its fragment is not already held by the
		// FragmentManager; arg0 runs from 0 to getCount() - 1.
		return mFragments.get(arg0);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}
}
