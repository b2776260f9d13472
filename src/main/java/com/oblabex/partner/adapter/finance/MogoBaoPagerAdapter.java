/*
 * Supplies the five pages of the loan list pager, mapping each tab position to a status-specific
 * fragment and to the title at that index of TITLES. getCount is TITLES.length, so adding a tab
 * means adding both a title and a case.
 */
package com.oblabex.partner.adapter.finance;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.oblabex.partner.business.finance.view.fragment.MoGoBaoAllFragment;
import com.oblabex.partner.business.finance.view.fragment.MoGoBaoBoughtFragment;
import com.oblabex.partner.business.finance.view.fragment.MoGoBaoCheckingFragment;
import com.oblabex.partner.business.finance.view.fragment.MoGoBaoPassedFragment;
import com.oblabex.partner.business.finance.view.fragment.MoGoBaoRefusedFragment;

/**
 * The tabs of the rent-loan list, in the order of MogoBaoListActivity's tab positions: all,
 * reviewing, refused, approved, bought back.
 */
public class MogoBaoPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"全部", "审核中", "已拒绝", "已通过", "已买回"};

    public MogoBaoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * FragmentPagerAdapter keeps each fragment it creates in the FragmentManager, so getItem runs
     * only the first time a position is needed.
     */
    @Override
    public Fragment getItem(int position) {
        // Fragments are built with no arguments, so each page knows its status only from its
        // class. Position 0 goes through default, which also catches any other position.
        switch (position) {
            case 1:
                return MoGoBaoCheckingFragment.newInstance();
            case 2:
                return MoGoBaoRefusedFragment.newInstance();
            case 3:
                return MoGoBaoPassedFragment.newInstance();
            case 4:
                return MoGoBaoBoughtFragment.newInstance();
            default:
                return MoGoBaoAllFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
