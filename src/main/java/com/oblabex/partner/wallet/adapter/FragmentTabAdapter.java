/*
 * Feeds a FragmentPagerAdapter with BaseFragment pages and their tab titles, held in two parallel
 * lists. addFragment fills both lists in step, so page i shows fragments[i] under titles[i].
 */
package com.oblabex.partner.wallet.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.oblabex.partner.base.component.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null) {
            return null;
        }
        return fragments.get(position);
    }

    /**
     * Neither this method nor clearFragments notifies the adapter, so the caller runs
     * notifyDataSetChanged after changing the pages.
     */
    public void addFragment(BaseFragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public void clearFragments() {
        fragments.clear();
        titles.clear();
    }

    @Override
    public int getCount() {
        if (fragments == null) {
            return 0;
        }
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns an empty title when there are no titles. Otherwise the position must fall within
        // titles, which addFragment keeps the same size as fragments.
        if (titles == null || titles.size() < 1) {
            return "";
        }
        return titles.get(position);
    }
}
