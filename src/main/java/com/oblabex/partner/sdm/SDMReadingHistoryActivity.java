/*
 * Shows a room's reading history as swipeable tabs, one per device type: water, electricity, gas,
 * cold water and hot water. onCreate reads roomId and wegTypeId from the intent, builds one
 * history fragment per tab for the room, and opens on the tab matching wegTypeId. The tabs and
 * fragments lists are filled in the same loop and read by index, so position i in one matches
 * position i in the other.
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
import com.oblabex.partner.sdm.fragment.SDMHistoryFragment_Router;
import com.oblabex.partner.sdm.util.ToolbarUtils;

import java.util.ArrayList;
import java.util.List;

@Route("/sdm/reading/history")
public class SDMReadingHistoryActivity extends BaseActivity {
    HistoryPagerAdapter pagerAdapter;
    @BindView(3169)
    TabLayout pagerTab;
    int roomId;
    @BindView(3356)
    Toolbar toolbar;
    int wegTypeId;
    @BindView(3495)
    ViewPager vpHistory;
    final ArrayList<DeviceTypeTab> tabs = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    private class HistoryPagerAdapter extends FragmentPagerAdapter {
        HistoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            if (SDMReadingHistoryActivity.this.fragments == null) {
                return null;
            }
            return (Fragment) SDMReadingHistoryActivity.this.fragments.get(i);
        }

        @Override
        public int getCount() {
            if (SDMReadingHistoryActivity.this.fragments == null) {
                return 0;
            }
            return SDMReadingHistoryActivity.this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            // Titles come from tabs while pages come from fragments, so both lists must keep the
            // same length and order.
            return SDMReadingHistoryActivity.this.getString(SDMReadingHistoryActivity.this.tabs.get(i).titleRes);
        }
    }

    private class DeviceTypeTab {
        public int deviceType;
        int titleRes;

        DeviceTypeTab(int titleRes, int deviceType) {
            this.titleRes = titleRes;
            this.deviceType = deviceType;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sdm_activity_history);
        ButterKnife.bind(this);
        // Injection has to come before the loop below, which reads roomId and wegTypeId.
        Router.inject(this);
        this.tabs.add(new DeviceTypeTab(R.string.sdm_device_type_name_water, 1));
        this.tabs.add(new DeviceTypeTab(R.string.sdm_device_type_name_electricity, 2));
        this.tabs.add(new DeviceTypeTab(R.string.sdm_device_type_name_gas, 3));
        this.tabs.add(new DeviceTypeTab(R.string.sdm_device_type_name_cold_water, 4));
        this.tabs.add(new DeviceTypeTab(R.string.sdm_device_type_name_hot_water, 5));
        ToolbarUtils.setupToolbar(this, this.toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SDMReadingHistoryActivity.this.onBackPressed();
            }
        });
        // Keeps up to three pages on each side of the current one alive; with five tabs, every
        // page stays alive while the middle tab is shown.
        this.vpHistory.setOffscreenPageLimit(3);
        this.pagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager());
        // Open on the tab whose device type matches the requested one.
        int selectedIndex = 0;
        // If no tab matches, selectedIndex stays 0 and the water tab opens; a wegTypeId of 3
        // matches at index 2 and opens the gas tab.
        for (int i = 0; i < this.tabs.size(); i++) {
            if (this.tabs.get(i).deviceType == this.wegTypeId) {
                selectedIndex = i;
            }
            // Every fragment gets the same roomId but its own tab's device type.
            this.fragments.add(SDMHistoryFragment_Router.builder().withRoomId(this.roomId).withWegTypeId(this.tabs.get(i).deviceType).build());
        }
        // The adapter is set only after the list is full, so it counts all five pages.
        this.vpHistory.setAdapter(this.pagerAdapter);
        // Tab labels come from the adapter's page titles once the pager is linked.
        this.pagerTab.setupWithViewPager(this.vpHistory);
        this.vpHistory.setCurrentItem(selectedIndex);
    }
}
