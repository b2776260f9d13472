/*
 * Shows a bill history screen for one room and type id. onCreate binds the views, lets
 * Router.inject fill roomId and wegTypeId, and then builds a single history fragment from those
 * two values. The fragment is kept in the fragments list. The inner HistoryPagerAdapter reads that
 * list to feed the ViewPager, and the TabLayout takes its tabs from the same adapter.
 */
package com.oblabex.partner.sdm;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.sdm.fragment.SDMBillHistoryFragment_Router;
import com.oblabex.partner.sdm.util.ToolbarUtils;

import java.util.ArrayList;
import java.util.List;

@Route("/sdm/bill/history")
public class SDMBillHistoryActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.vpHistory)
    ViewPager vpHistory;

    @BindView(R.id.pager_tab)
    TabLayout pagerTab;

    /**
     * Package-private so SDMBillHistoryActivity_Router.bind can assign it directly; it stays 0
     * when no value is supplied.
     */
    int wegTypeId;

    int roomId;

    HistoryPagerAdapter pagerAdapter;
    /**
     * Filled by onCreate and read by the adapter by position, so the list index is the page index.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdm_activity_bill_history);
        ButterKnife.bind(this);
        // Must run before the fragment is built below, because that build reads roomId and
        // wegTypeId.
        Router.inject(this);
        ToolbarUtils.setupToolbar(this, toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        vpHistory.setOffscreenPageLimit(3);
        pagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager());
        // Added before setAdapter, so getCount already reports one page when the pager first asks
        // the adapter.
        fragments.add(SDMBillHistoryFragment_Router.builder().roomId(roomId).wegTypeId(wegTypeId).build());
        vpHistory.setAdapter(pagerAdapter);
        pagerTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Builds the tabs from the adapter's count and page titles, which gives one tab here.
        pagerTab.setupWithViewPager(vpHistory);
    }

    private class HistoryPagerAdapter extends FragmentPagerAdapter {

        HistoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every position gets the same fixed title.
            return "电表（智能）";
        }
    }
}
