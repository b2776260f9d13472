/*
 * Feeds a ViewPager with fragments and tab titles kept in two parallel lists filled through
 * addFragment, so page i is built from fragments[i] and titles[i].
 */
package com.oblabex.partner.zgg.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.oblabex.partner.base.component.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

  private List<BaseFragment> fragments = new ArrayList<>();
  private List<String> titles = new ArrayList<>();

  public TabPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  /**
   * FragmentPagerAdapter calls this only for pages whose fragment isn't already in the
   * FragmentManager; it returns the same instance from the list each time.
   */
  @Override
  public Fragment getItem(int position) {
    if (fragments == null) {
      return null;
    }
    return fragments.get(position);
  }

  /**
   * Adds both together so getPageTitle(i) stays paired with getItem(i).
   */
  public void addFragment(BaseFragment fragment, String title) {
    this.fragments.add(fragment);
    titles.add(title);
  }

  @Override
  public int getCount() {
    if (fragments == null) return  0;
    return fragments.size();
  }

  @Nullable @Override public CharSequence getPageTitle(int position) {
    if (titles == null) return "";
    return titles.get(position);
  }
}
