/*
 * Pager adapter that holds fragments and tab titles in two parallel lists filled by addFragment,
 * and its page count follows the fragment list.
 */
package com.oblabex.partner.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.oblabex.partner.base.component.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    public void addFragment(BaseFragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public void setTitles(List<String> list) {
        // This clears the list held until now, which may be one a caller passed in earlier, and
        // then keeps the given list itself rather than a copy.
        this.titles.clear();
        this.titles = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Fewer than three titles leaves every tab blank; for example, two tabs with two titles
        // both show "".
        if (titles == null || titles.size() < 3) return "";
        return titles.get(position);
    }
}
