/*
 * Supplies a ViewPager with BusinessListFragment pages and their tab titles, kept in two lists
 * that addFragment always fills together. Index i of one list therefore matches index i of the
 * other, and getItem, getCount and getPageTitle read both by position.
 */
package com.oblabex.partner.adapter.business;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.oblabex.partner.business.report.view.fragment.BusinessListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 营收滚动tab切换
 *
 */
public class BusinessListPagerAdapter extends FragmentStatePagerAdapter {
	
	private final List<BusinessListFragment> fragments = new ArrayList<>();
	private final List<String> titles = new ArrayList<>();

    public BusinessListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    
    /**
     * Returns this so pages can be added in a chain; the order of calls is the tab order.
     */
    public BusinessListPagerAdapter addFragment(BusinessListFragment fragment, String title) {
    	fragments.add(fragment);
    	titles.add(title);
        return this;
    }
    
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
