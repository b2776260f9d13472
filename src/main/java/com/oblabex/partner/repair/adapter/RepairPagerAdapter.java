/*
 * Feeds a ViewPager with repair list fragments and their tab titles. They are kept in two parallel
 * lists that addFragment grows together, so one position indexes both.
 */
package com.oblabex.partner.repair.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.oblabex.partner.repair.RepairListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：维修列表ViewPager适配器
 */
public class RepairPagerAdapter extends FragmentStatePagerAdapter {

    private final List<RepairListFragment> fragments = new ArrayList<>();

    private final List<String> titles = new ArrayList<>();

    public RepairPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Returns this so calls can be chained; the count is just the list size, so pages added after
     * the pager is set up need the usual notifyDataSetChanged.
     */
    public RepairPagerAdapter addFragment(RepairListFragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        return this;
    }

    /**
     * Same lookup as getFragment; an index outside the added pages throws
     * IndexOutOfBoundsException.
     */
    public RepairListFragment getFragmentAt(int pos) {
        return fragments.get(pos);
    }

    public RepairListFragment getFragment(int pos) {
        return fragments.get(pos);
    }
}
