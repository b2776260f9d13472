/*
 * Shows one room's reading history as five tabs, one per meter type, each a SDMHistoryFragment for
 * the same room. createIntent packs the params as JSON, and onCreate binds the views and injects
 * params. It then builds the five fragments with type ids 1 to 5 and hands them to a pager, whose
 * tab titles come from tabTitleResIds by position. The toolbar's navigation click acts as back.
 */
package com.oblabex.partner.sdm.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.R;
import com.oblabex.partner.sdm.fragment.SDMHistoryFragment_Router;
import com.oblabex.partner.sdm.util.ToolbarUtils;
import com.oblabex.partner.sdm.model.params.SDMHistoryParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading history of one room, one tab per meter type.
 */

public class SDMHistoryActivity extends BaseActivity {
    /**
     * Indexed by page position, so entry i titles the fragment built with type id i + 1; the order
     * must match the fragment list.
     */
    final int[] tabTitleResIds = {
            R.string.sdm_type_full_name_water,
            R.string.sdm_type_full_name_electricity,
            R.string.sdm_type_full_name_gas,
            R.string.sdm_type_full_name_cold_water,
            R.string.sdm_type_full_name_hot_water};
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pager_tab)
    TabLayout pagerTab;
    @BindView(R.id.vpHistory)
    ViewPager vpHistory;
    /**
     * Filled in onCreate before the adapter is set, because the pager reads getCount and getItem
     * from this list.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    PagerAdapter pagerAdapter;

    SDMHistoryParams params;

    public static Intent createIntent(Context context, SDMHistoryParams params) {
        Intent intent = new Intent(context, SDMHistoryActivity.class);
        // Stored under the key that SDMHistoryActivity_Router parses back with Gson.
        intent.putExtra("params", params.toJson());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdm_activity_history);
        ButterKnife.bind(this);
        // Fills params from the intent, and the fragment builders below need params.roomId, so
        // this must run first.
        Router.inject(this);
        // Keeps up to three pages on each side alive: from tab 0, tabs 1 to 3 stay loaded, while
        // tab 4 can be destroyed and rebuilt.
        vpHistory.setOffscreenPageLimit(3);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        fragments.add(SDMHistoryFragment_Router.builder().withRoomId(params.roomId).withWegTypeId(1).build());
        fragments.add(SDMHistoryFragment_Router.builder().withRoomId(params.roomId).withWegTypeId(2).build());
        fragments.add(SDMHistoryFragment_Router.builder().withRoomId(params.roomId).withWegTypeId(3).build());
        fragments.add(SDMHistoryFragment_Router.builder().withRoomId(params.roomId).withWegTypeId(4).build());
        fragments.add(SDMHistoryFragment_Router.builder().withRoomId(params.roomId).withWegTypeId(5).build());
        vpHistory.setAdapter(pagerAdapter);
        pagerTab.setupWithViewPager(vpHistory);
        ToolbarUtils.setupToolbar(this, toolbar, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to VdsAgent before going back.
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });
    }

    private class PagerAdapter extends FragmentPagerAdapter {
        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the five titles would throw, so the title array and the fragment
            // list must stay the same size.
            return getString(tabTitleResIds[position]);
        }
    }
}
