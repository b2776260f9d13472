/*
 * Shows rooms in three tabs, each a DecentralizedIssueFragment built with its own status code, and
 * keeps the tab labels showing room counts. On every resume, and whenever the string event
 * "refresh_room_rent_status_manage" arrives on EventBus, it sends three room-list requests at
 * once. It zips the three replies into a map keyed by name, pushes each room list into the
 * fragment at the matching tab position, and relabels the tabs only when all three counts came
 * back. EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.oblabex.partner.component.activity.room;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;
import com.oblabex.partner.adapter.TabPagerAdapter;
import com.oblabex.partner.api.room.PartnerApi;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.RequestTransformer;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.component.fragment.room.DecentralizedIssueFragment;
import com.oblabex.partner.model.room.req.ReqPublishManageRoomList;
import com.oblabex.partner.model.room.resp.RespPublishManageRoomList;
import com.oblabex.partner.widget.viewpager.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Func3;

/**
 * 出租状态管理
 */
public class RoomRentStatusManageActivity extends BaseActivity {
    @BindView(R.id.pager_tab)
    TabLayout pagerTab;
    @BindView(R.id.view_pager)
    MyViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds the fragments in the order they were added; handleRoomCounts reaches them by positions
     * 0, 1 and 2, so the add order and those indices must stay in step.
     */
    private TabPagerAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_rent_status_manage);
        ButterKnife.bind(this);
        // Registering here, before any load, lets refresh events reach this activity for its whole
        // life until onDestroy.
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        setupToolbar("出租状态管理", toolbar);

        viewPager.setScrollable(false);
        // With only three pages, a limit of 3 keeps every page attached, so switching tabs does
        // not drop a fragment that a count load may later fill.
        viewPager.setOffscreenPageLimit(3);

        tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Each fragment's code matches the code of the request whose result is later written to
        // the same position: 4 to index 0, 5 to index 1 and 6 to index 2.
        tabAdapter.addFragment(DecentralizedIssueFragment.newInstance(4), "未出租");
        tabAdapter.addFragment(DecentralizedIssueFragment.newInstance(5), "已出租");
        tabAdapter.addFragment(DecentralizedIssueFragment.newInstance(6), "装修中");

        viewPager.setAdapter(tabAdapter);
        pagerTab.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes counts and lists after returning from another
        // screen, not just on first display.
        loadRoomCounts();
    }

    private void loadRoomCounts() {
        // zip emits only after all three requests have each produced a reply, so the map always
        // holds all three entries; an error in any one request ends the zipped stream and no tab
        // is updated.
        Observable.zip(ApiClient.create(PartnerApi.class).getRoomList(new ReqPublishManageRoomList(4)),
                ApiClient.create(PartnerApi.class).getRoomList(new ReqPublishManageRoomList(5)),
                ApiClient.create(PartnerApi.class).getRoomList(new ReqPublishManageRoomList(6)),
                new Func3<RespBase<RespPublishManageRoomList>, RespBase<RespPublishManageRoomList>, RespBase<RespPublishManageRoomList>, Map<String, RespPublishManageRoomList>>() {
                    @Override
                    public Map<String, RespPublishManageRoomList> call(RespBase<RespPublishManageRoomList> unOccupancyInfo, RespBase<RespPublishManageRoomList> occupancyInfo, RespBase<RespPublishManageRoomList> decorationInfo) {
                        // These key strings must match the ones read in handleRoomCounts exactly;
                        // a mismatch makes the lookup return null and that tab is silently
                        // skipped.
                        Map<String, RespPublishManageRoomList> pageData = new HashMap<>();
                        pageData.put("unOccupancyInfo", new RequestTransformer<RespPublishManageRoomList>().transform(unOccupancyInfo));
                        pageData.put("occupancyInfo", new RequestTransformer<RespPublishManageRoomList>().transform(occupancyInfo));
                        pageData.put("decorationInfo", new RequestTransformer<RespPublishManageRoomList>().transform(decorationInfo));
                        return pageData;
                    }
                })
                .compose(new ResponseTransformer())
                .subscribe(new ActivitySubscriber<Map<String, RespPublishManageRoomList>>(this) {

                    // A new list is created for each subscriber, that is for each load, so titles
                    // from earlier loads never pile up.
                    List<String> tabTitles = new ArrayList<>();

                    @Override
                    public void onNext(Map<String, RespPublishManageRoomList> roomCountMap) {
                        handleRoomCounts(roomCountMap);
                    }

                    public void handleRoomCounts(Map<String, RespPublishManageRoomList> roomCountMap) {
                        // A null map leaves all tabs, titles and lists unchanged.
                        if (roomCountMap != null) {
                            RespPublishManageRoomList unOccupancyInfo = roomCountMap.get("unOccupancyInfo");
                            // A tab gets neither a title nor new rooms when its info or count is
                            // null; the room list is pushed only when it is also non-null.
                            if (unOccupancyInfo != null && unOccupancyInfo.roomCount != null) {
                                // Titles are appended in tab order; counts 3, 5 and 0 give
                                // "未出租(3)", "已出租(5)", "装修中(0)".
                                tabTitles.add("未出租(" + unOccupancyInfo.roomCount + ")");
                                // The instanceof check also rejects a null result, so a fragment
                                // that is missing or of another type is skipped.
                                Fragment fragment = tabAdapter.getFragment(0);
                                if (fragment instanceof DecentralizedIssueFragment && unOccupancyInfo.roomList != null) {
                                    ((DecentralizedIssueFragment) fragment).showRooms(unOccupancyInfo.roomList);
                                }
                            }
                            RespPublishManageRoomList occupancyInfo = roomCountMap.get("occupancyInfo");
                            if (occupancyInfo != null && occupancyInfo.roomCount != null) {
                                tabTitles.add("已出租(" + occupancyInfo.roomCount + ")");
                                Fragment fragment = tabAdapter.getFragment(1);
                                if (fragment instanceof DecentralizedIssueFragment && occupancyInfo.roomList != null) {
                                    ((DecentralizedIssueFragment) fragment).showRooms(occupancyInfo.roomList);
                                }
                            }
                            RespPublishManageRoomList decorationInfo = roomCountMap.get("decorationInfo");
                            if (decorationInfo != null && decorationInfo.roomCount != null) {
                                tabTitles.add("装修中(" + decorationInfo.roomCount + ")");
                                Fragment fragment = tabAdapter.getFragment(2);
                                if (fragment instanceof DecentralizedIssueFragment && decorationInfo.roomList != null) {
                                    ((DecentralizedIssueFragment) fragment).showRooms(decorationInfo.roomList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Titles are set by position, so they are replaced only when all three
                        // were collected; if one count was missing, the list has 2 entries and the
                        // old labels stay rather than shifting onto the wrong tabs.
                        if (tabTitles != null && tabTitles.size() == 3) {
                            tabAdapter.setTitles(tabTitles);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String ev) {
        if (TextUtils.equals(ev, "refresh_room_rent_status_manage")) {
            loadRoomCounts();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops refresh events from starting loads after the activity is gone.
        EventBus.getDefault().unregister(this);
    }
}
