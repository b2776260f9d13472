/*
 * Supplies four fragments, built once in the constructor, to a FragmentPagerAdapter and records
 * which one the pager last made primary. getItem returns these same instances rather than creating
 * new ones, and getFragments returns the list itself.
 */
package com.oblabex.partner.business.home.view.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.business.home.view.fragment.HomePagerFragment;
import com.oblabex.partner.business.home.view.fragment.MineFragment;
import com.oblabex.partner.business.im.view.MessageListFragment;
import com.oblabex.partner.house.HouseStatusFragment_Router;

import java.util.ArrayList;

public class HomePagerAdapter extends FragmentPagerAdapter {

	private ArrayList<BaseFragment> fragments = new ArrayList<>();

	public HomePagerAdapter(FragmentManager fm) {
		super(fm);

		fragments.clear();
		// Each fragment is given a number from 1 to 4, one more than its pager position.
		fragments.add(HomePagerFragment.newInstance(1));
		fragments.add(HouseStatusFragment_Router.builder().withPagerIndex(2).withFromNew(false).build());
		fragments.add(MessageListFragment.newInstance(3));
		fragments.add(MineFragment.newInstance(4));
	}

	/**
	 * Null until the pager first calls setPrimaryItem. After that it holds the fragment for the
	 * current page.
	 */
	private BaseFragment primaryFragment;

	public BaseFragment getPrimaryFragment() {
		return primaryFragment;
	}

	public ArrayList<BaseFragment> getFragments() {
		return fragments;
	}

	@Override
	public BaseFragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		if (getPrimaryFragment() != object) {
			primaryFragment = (BaseFragment) object;
		}
		// super is called on every change so the base class still does its own primary-item
		// handling.
		super.setPrimaryItem(container, position, object);
	}
}
