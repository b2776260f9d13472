/*
 * Lists rooms in three tabs by rent status and keeps the tab titles showing room counts. Each
 * resume, and each "refresh_room_rent_status_manage" string posted on the EventBus, runs
 * loadRoomCounts. That method combines three list requests with Observable.zip into one map,
 * pushes each room list into the fragment of the matching tab and then retitles the tabs. The tab
 * order set up in init (statuses 4, 5, 6) must match the indices 0, 1, 2 used when the results are
 * applied.
 */
package com.oblabex.partner.business.room.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.garmetor.router.annotation.Route;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.TabFragmentAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.business.room.view.fragment.DecentralizedIssueFragment;
import com.oblabex.partner.model.room.req.ReqPublishManageRoomList;
import com.oblabex.partner.model.room.resp.PublishManageRoomList;
import com.oblabex.partner.model.room.resp.RespPublishManageRoomList;
import com.oblabex.partner.widget.viewpager.MyViewPager;

import io.reactivex.functions.Function3;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：出租状态管理Activity <br>
 */
@Route("/room/manage/rent")
public class RoomRentStatusManageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pager_tab)
    TabLayout pagerTab;
    @BindView(R.id.view_pager)
    MyViewPager viewPager;

    /**
     * Holds the three tab fragments in the order they are added in init; loadRoomCounts reaches
     * them by position.
     */
    private TabFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_rent_status_manage);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so refresh events arrive for the whole
        // life of the activity, including while it is in the background.
        EventBus.getDefault().register(this);
        init();
    }

    public void init() {
        setupToolbar( "出租状态管理", toolbar);
        viewPager.setScrollable(false);
        // With three pages, an offscreen limit of 3 keeps all of them alive, so their room lists
        // are not dropped when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        adapter = new TabFragmentAdapter(getSupportFragmentManager());
        // rent status codes: 4 unrented, 5 rented, 6 under decoration
        adapter.addFragment(DecentralizedIssueFragment.newInstanceWithStatus(4), "未出租");
        adapter.addFragment(DecentralizedIssueFragment.newInstanceWithStatus(5), "已出租");
        adapter.addFragment(DecentralizedIssueFragment.newInstanceWithStatus(6), "装修中");
        viewPager.setAdapter(adapter);
        // The tabs start with the plain labels, and loadRoomCounts later replaces them with
        // counted ones.
        pagerTab.setupWithViewPager(viewPager);
    }

    /**
     * eventBus:刷新Fragment数据更新UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String action) {
        // Any other string posted on the bus is ignored.
        if (TextUtils.equals(action, "refresh_room_rent_status_manage")) {
            loadRoomCounts();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadRoomCounts();
    }

    private void loadRoomCounts() {
        // zip emits once, only after all three requests have answered, and pairs them in argument
        // order. If any of them fails, no map is emitted.
        Observable.zip(ApiClient.getService(RoomApi.class)
                        .findPublishManageRoomList(new ReqPublishManageRoomList(4)),
                ApiClient.getService(RoomApi.class)
                        .findPublishManageRoomList(new ReqPublishManageRoomList(5)),
                ApiClient.getService(RoomApi.class)
                        .findPublishManageRoomList(new ReqPublishManageRoomList(6)),
                new Function3<RespBase<RespPublishManageRoomList>, RespBase<RespPublishManageRoomList>, RespBase<RespPublishManageRoomList>, Map<String, RespPublishManageRoomList>>() {
                    @Override
                    public Map<String, RespPublishManageRoomList> apply(RespBase<RespPublishManageRoomList> unOccupancyResp,
                            RespBase<RespPublishManageRoomList> occupancyResp,
                            RespBase<RespPublishManageRoomList> decorationResp) throws Exception {
                        // These keys must match the ones read back in onSuccess.
                        Map<String, RespPublishManageRoomList> map = new HashMap<>();
                        map.put("unOccupancyInfo", new ContentMapper<RespPublishManageRoomList>().extractContent(unOccupancyResp));
                        map.put("occupancyInfo", new ContentMapper<RespPublishManageRoomList>().extractContent(occupancyResp));
                        map.put("decorationInfo", new ContentMapper<RespPublishManageRoomList>().extractContent(decorationResp));
                        return map;
                    }
                })
                .compose(new IoMainTransformer<Map<String, RespPublishManageRoomList>>())
                .subscribe(new DialogRequestObserver<Map<String, RespPublishManageRoomList>>(this) {

                    // A new list is made for each load, so labels from earlier loads never
                    // accumulate.
                    List<String> statusLabels = new ArrayList<>();

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Titles are replaced only when all three counts arrived. If any roomCount
                        // was null, the tabs keep their previous titles, because a shorter list
                        // would put labels on the wrong tabs.
                        if (statusLabels != null && statusLabels.size() == 3) {
                            adapter.setTitles(statusLabels);
                        }
                    }

                    @Override
                    public void onSuccess(Map<String, RespPublishManageRoomList> value) {
                        if (value != null) {
                            RespPublishManageRoomList unOccupancyInfo = value.get("unOccupancyInfo");
                            List<PublishManageRoomList> roomList = null;
                            if (unOccupancyInfo != null && unOccupancyInfo.roomCount != null) {
                                // A roomCount of 3, for example, gives the title "未出租(3)".
                                statusLabels.add("未出租(" + unOccupancyInfo.roomCount + ")");
                                // Index 0 is the status-4 tab, added first in init.
                                Fragment fragment = adapter.getItem(0);
                                if (fragment instanceof DecentralizedIssueFragment) {
                                    roomList = unOccupancyInfo.roomList;
                                    // A null list leaves the fragment's current rooms untouched,
                                    // while the count label is still added.
                                    if (roomList != null) {
                                        ((DecentralizedIssueFragment) fragment).setRoomList(roomList);
                                    }
                                }
                            }
                            RespPublishManageRoomList occupancyInfo = value.get("occupancyInfo");
                            if (occupancyInfo != null && occupancyInfo.roomCount != null) {
                                statusLabels.add("已出租(" + occupancyInfo.roomCount + ")");
                                // Index 1 is the status-5 tab.
                                Fragment fragment = adapter.getItem(1);
                                if (fragment instanceof DecentralizedIssueFragment) {
                                    roomList = occupancyInfo.roomList;
                                    if (roomList != null) {
                                        ((DecentralizedIssueFragment) fragment).setRoomList(roomList);
                                    }
                                }
                            }
                            RespPublishManageRoomList decorationInfo = value.get("decorationInfo");
                            if (decorationInfo != null && decorationInfo.roomCount != null) {
                                statusLabels.add("装修中(" + decorationInfo.roomCount + ")");
                                // Index 2 is the status-6 tab.
                                Fragment fragment = adapter.getItem(2);
                                if (fragment instanceof DecentralizedIssueFragment) {
                                    roomList = decorationInfo.roomList;
                                    if (roomList != null) {
                                        ((DecentralizedIssueFragment) fragment).setRoomList(roomList);
                                    }
                                }
                            }
                        }
                    }
                });

    }
}
