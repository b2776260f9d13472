/*
 * Lists rooms that still need work in three tabs that cannot be swiped: missing photos, missing
 * info and low quality, each a RoomBatchFragment. Tab titles carry counts held by
 * RoomCountPresenter. onCreate sets the layout and starts the presenter, and init builds the
 * fragments and the adapter. onResume reloads the counts, and onBatchCountLoaded and
 * onCountUpdated refresh the titles through the adapter that init created. The order of the
 * fragments list must match the position cases in getPageTitle: 0 photo, 1 info, 2 best.
 */
package com.oblabex.partner.business.room.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.business.room.contract.RoomBatchPresenter;
import com.oblabex.partner.business.room.contract.RoomBatchView;
import com.oblabex.partner.business.room.en.RoomBatchManagerType;
import com.oblabex.partner.business.room.presenter.RoomCountPresenter;
import com.oblabex.partner.business.room.view.fragment.RoomBatchFragment;
import com.oblabex.partner.model.room.resp.CountRoomBatch;
import com.oblabex.partner.widget.viewpager.MyViewPager;

import java.util.ArrayList;
import java.util.List;

@Route("/room/batchManager")
public class RoomBatchManagerActivity extends BaseActivity implements RoomBatchView, RoomBatchFragment.BatchCountListener {

    private View container;
    private MyViewPager viewPager;
    private TabLayout tabLayout;
    private PageAdapter pagerAdapter;
    private Toolbar toolbar;
    /**
     * The list index is the tab position, which getPageTitle maps to a count field.
     */
    private List<RoomBatchFragment> fragments = new ArrayList<>();

    private RoomCountPresenter presenter;

    @Override
    public void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (MyViewPager) findViewById(R.id.view_pager);
        container = findViewById(R.id.container);
        tabLayout = (TabLayout) findViewById(R.id.pager_tab);

        setupToolbar("待完善房源管理", toolbar);
        // Pages change only through the tabs, not by swiping.
        viewPager.setScrollable(false);
        // A limit of three keeps all three pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);//缓存三个面板
        RoomBatchFragment photoFragment = RoomBatchFragment.newInstance(RoomBatchManagerType.NONE_PHOTO);
        photoFragment.setManagerType(RoomBatchManagerType.NONE_PHOTO);
        fragments.add(photoFragment);
        RoomBatchFragment infoFragment = RoomBatchFragment.newInstance(RoomBatchManagerType.NONE_INFO);
        infoFragment.setManagerType(RoomBatchManagerType.NONE_INFO);
        fragments.add(infoFragment);
        RoomBatchFragment bestFragment = RoomBatchFragment.newInstance(RoomBatchManagerType.NONE_BEST);
        bestFragment.setManagerType(RoomBatchManagerType.NONE_BEST);
        fragments.add(bestFragment);
        pagerAdapter = new PageAdapter(getSupportFragmentManager());
        // Linked before the adapter is set; TabLayout listens for the adapter being attached later
        // and builds its tabs from the page titles.
        tabLayout.setupWithViewPager(viewPager);
        container.setVisibility(View.VISIBLE);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_batch_manager);
        Router.inject(this);
        // The activity itself is the presenter's view; setPresenter is left empty because the
        // presenter is created here.
        presenter = new RoomCountPresenter(this);
        presenter.start();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(RoomBatchPresenter presenter) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are reloaded every time the screen returns to the foreground.
        presenter.loadBatches();
    }

    @Override
    public void onBatchCountLoaded() {
        // TabLayout observes the adapter, so this makes it re-read getPageTitle and show the new
        // counts.
        pagerAdapter.notifyDataSetChanged();
    }

    private class PageAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        PageAdapter(FragmentManager fm) {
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
            // For example, a base title "T" with unPicRoomCount 3 becomes "T(3)". A count of 0, or
            // no counts loaded yet, leaves the bare title.
            String title = fragments.get(position).getTitle();
            CountRoomBatch countRoomBatch = presenter.getBatchCount();
            if (countRoomBatch != null) {
                switch (position) {
                    default:
                        break;
                    case 0:
                        if (countRoomBatch.unPicRoomCount > 0)
                            title = title + "(" + countRoomBatch.unPicRoomCount + ")";
                        break;
                    case 1:
                        if (countRoomBatch.unCompleteRoomCount > 0)
                            title = title + "(" + countRoomBatch.unCompleteRoomCount + ")";
                        break;
                    case 2:
                        if (countRoomBatch.unQualityRoomCount > 0)
                            title = title + "(" + countRoomBatch.unQualityRoomCount + ")";
                        break;
                }
            }
            return title;
        }
    }

    @Override
    public void onCountUpdated(RoomBatchManagerType type, int count) {
        // Updates reported before the presenter has loaded counts are dropped.
        if (presenter.getBatchCount() != null) {
            switch (type) {
                case NONE_BEST:
                    presenter.getBatchCount().unQualityRoomCount = count;
                    break;
                case NONE_INFO:
                    presenter.getBatchCount().unCompleteRoomCount = count;
                    break;
                case NONE_PHOTO:
                    presenter.getBatchCount().unPicRoomCount = count;
                    break;
            }
            // The titles are rebuilt even when the type matched none of the three cases.
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
