/*
 * Feeds a ViewPager from the fragments and titles copied into the adapter, with positions taken
 * from list order. getItemPosition, instantiateItem and destroyItem work together so that the
 * fragment shown at each position is the list's own instance. Fragments no longer in the list are
 * removed through the FragmentManager given to the constructor.
 */
package com.oblabex.partner.business.home.view;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    private FragmentManager fragmentManager;

    public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        fragmentManager = fm;
        // A null titles list also skips copying the fragments, which leaves getCount at zero.
        // titles must be at least as long as fragments, or getPageTitle throws.
        if (titles == null) {
            return;
        }
        this.titles.clear();
        this.titles.addAll(titles);
        if (fragments == null) {
            return;
        }
        this.fragments.clear();
        this.fragments.addAll(fragments);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        // POSITION_NONE makes the pager destroy the page and ask for it again, so a fragment that
        // was dropped from the list or is not attached gets rebuilt.
        if (fragment.isAdded() && fragments.contains(object)) {
            return fragments.indexOf(object);
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter saves no state of its own.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // A fragment that is absent from the list is removed directly rather than through the
        // superclass, which would keep its saved state for that position.
        if (!fragments.contains(fragment)) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
            return;
        }
        super.destroyItem(container, position, fragment);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment target = fragments.get(position);
        // If the superclass returns a fragment other than the one the list holds at this position,
        // for example one it cached earlier, the list's fragment is added to the container and
        // returned instead.
        if (fragment == target) {
            return fragment;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(container.getId(), target);
        ft.commitAllowingStateLoss();
        return target;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
