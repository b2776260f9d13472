/*
 * Supplies the three pages of the loan-order detail pager. Each position maps to one fragment
 * class and passes that position as the fragment's argument. The tab title comes from the same
 * index of TITLES, so titles, page count and fragments stay aligned by position.
 */
package com.oblabex.partner.adapter.finance;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.oblabex.partner.business.finance.view.fragment.MoGoBaoDetailBoughtFragment;
import com.oblabex.partner.business.finance.view.fragment.MoGoBaoDetailLoanFragment;
import com.oblabex.partner.business.finance.view.fragment.MoGoBaoDetailPayBackFragment;

/**
 * The tabs of one rent-loan order: the loan, its repayments and its buy-back (tab 2, where
 * MogoBaoDetailActivity shows the buy-back bar).
 */
public class MogoBaoDetailPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"借款信息", "还款计划", "买回信息"};

    public MogoBaoDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0, and any position other than 1 or 2, falls to the loan fragment. The pager
        // only asks for positions 0 to 2, because getCount returns 3.
        switch (position) {
            case 1:
                return MoGoBaoDetailPayBackFragment.newInstance(position);
            case 2:
                return MoGoBaoDetailBoughtFragment.newInstance(position);
            default:
                return MoGoBaoDetailLoanFragment.newInstance(position);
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
