/*
 * Shows the user's rooms in three tabs by publish state and fills each tab with its room list and
 * a title that carries the room count. onCreate builds the pager with three fragments in a fixed
 * order and picks the starting tab from the intent. onResume and the "refresh_issue_manage" event
 * both rerun loadRoomCounts, which fetches the three states and pushes each result into the
 * fragment at the matching index. The fragment order in initViews must match indexes 0, 1 and 2 in
 * onSuccess and the order in which titles are added, because setTitles receives them as one list.
 */
package com.oblabex.partner.component.activity.room;

import android.content.Intent;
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
import com.oblabex.partner.base.net.handler.ActivitySubscriber;
import com.oblabex.partner.base.net.handler.RequestTransformer;
import com.oblabex.partner.base.net.handler.ResponseTransformer;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.component.fragment.room.DecentralizedIssueFragment;
import com.oblabex.partner.component.fragment.room.DecentralizedIssueInfoNotCompleteFragment;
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

import rx.d;
import rx.functions.Func3;

/**
 * 分散式发布管理
 */
public class DecentralizedIssueManageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pager_tab)
    TabLayout pagerTab;
    @BindView(R.id.view_pager)
    MyViewPager viewPager;

    /**
     * Holds the three tab fragments. loadRoomCounts reads them back by index, so initViews must
     * fill it before any load runs; onResume comes after onCreate, so that holds.
     */
    private TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decentralized_issue_manage);
        ButterKnife.bind(this);
        // Paired with b(this) in onDestroy; it lets the @Subscribe method refresh receive strings
        // posted to the default EventBus while this activity exists.
        EventBus.getDefault().a(this);
        initViews();
        // Runs after initViews because setCurrentItem needs the adapter already attached to the
        // pager.
        handleIntent();
    }

    private void initViews() {
        initToolbar("发布展示管理", toolbar);
        viewPager.setScrollable(false);
        // With a limit of 3 and only three pages, every fragment stays alive, so
        // getFragment(index) in onSuccess can reach tabs that are not on screen.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Index 0 gets the status-1 list, index 1 (built with 2, true) gets status 2, and index 2
        // (built with 3) gets status 3. Keep this order in step with onSuccess.
        pagerAdapter.addFragment(DecentralizedIssueInfoNotCompleteFragment.newInstance(), "信息未完善");
        pagerAdapter.addFragment(DecentralizedIssueFragment.newInstance(2, true), "隐藏中");
        pagerAdapter.addFragment(DecentralizedIssueFragment.newInstance(3), "展示中");
        viewPager.setAdapter(pagerAdapter);
        pagerTab.setupWithViewPager(viewPager);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0, so the first tab opens by default.
            int current = intent.getIntExtra("currentItem", 0);
            viewPager.setCurrentItem(current);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, so counts and lists reflect changes made
        // elsewhere.
        loadRoomCounts();
    }

    private void loadRoomCounts() {
        // Issues one request for each status code 1, 2 and 3. The Func3 gets all three responses
        // together and packs them into a single map, so onSuccess handles them in one call.
        d.a(ApiClient.create(PartnerApi.class).getPublishManageRoomList(new ReqPublishManageRoomList(1/*信息未完善*/)),
                ApiClient.create(PartnerApi.class).getPublishManageRoomList(new ReqPublishManageRoomList(2/*未发布*/)),
                ApiClient.create(PartnerApi.class).getPublishManageRoomList(new ReqPublishManageRoomList(3/*已发布*/)),
                new Func3<RespBase<RespPublishManageRoomList>, RespBase<RespPublishManageRoomList>, RespBase<RespPublishManageRoomList>, Map<String, RespPublishManageRoomList>>() {
                    @Override
                    public Map<String, RespPublishManageRoomList> call(RespBase<RespPublishManageRoomList> notCompleteInfo, RespBase<RespPublishManageRoomList> issueNotPublishInfo, RespBase<RespPublishManageRoomList> issuePublishInfo) {
                        // The keys written here must match the ones read in onSuccess exactly,
                        // including the spelling "notComletedInfo". Each value is whatever extract
                        // returns for that response.
                        Map map = new HashMap<>();
                        map.put("notComletedInfo", new RequestTransformer<>().extract(notCompleteInfo));
                        map.put("issueNotPublishInfo", new RequestTransformer<>().extract(issueNotPublishInfo));
                        map.put("issuePublishInfo", new RequestTransformer<>().extract(issuePublishInfo));
                        return map;
                    }

                })
                .a(new ResponseTransformer())
                .b(new ActivitySubscriber<Map<String, RespPublishManageRoomList>>(DecentralizedIssueManageActivity.this) {

                    // A new subscriber is built for each load, so each load starts with an empty
                    // title list.
                    List<String> titles = new ArrayList<>();

                    @Override
                    public void onSuccess(Map<String, RespPublishManageRoomList> respPublishManageRoomListMap) {
                        if (respPublishManageRoomListMap != null) {
                            RespPublishManageRoomList notComletedInfo = respPublishManageRoomListMap.get("notComletedInfo");
                            // A null result or null count skips both the title and the list for
                            // this tab. The title list then ends below three entries.
                            if (notComletedInfo != null && notComletedInfo.roomCount != null) {
                                //标题
                                titles.add("信息未完善(" + notComletedInfo.roomCount + ")");

                                //show room list
                                Fragment fragment = pagerAdapter.getFragment(0);
                                // instanceof is also false for a null fragment, so a missing or
                                // differently typed fragment is skipped without a cast error.
                                if (fragment instanceof DecentralizedIssueInfoNotCompleteFragment) {
                                    if (notComletedInfo.roomList != null) {
                                        ((DecentralizedIssueInfoNotCompleteFragment) fragment).showRooms(notComletedInfo.roomList);
                                    }
                                }
                            }
                            RespPublishManageRoomList issueNotPublishInfo = respPublishManageRoomListMap.get("issueNotPublishInfo");
                            if (issueNotPublishInfo != null && issueNotPublishInfo.roomCount != null) {
                                //标题
                                titles.add("隐藏中(" + issueNotPublishInfo.roomCount + ")");

                                //show room list
                                Fragment fragment = pagerAdapter.getFragment(1);
                                if (fragment instanceof DecentralizedIssueFragment) {
                                    if (issueNotPublishInfo.roomList != null) {
                                        ((DecentralizedIssueFragment) fragment).showRooms(issueNotPublishInfo.roomList);
                                    }
                                }
                            }
                            RespPublishManageRoomList issuePublishInfo = respPublishManageRoomListMap.get("issuePublishInfo");
                            if (issuePublishInfo != null && issuePublishInfo.roomCount != null) {
                                //标题
                                titles.add("展示中(" + issuePublishInfo.roomCount + ")");

                                //show room list
                                Fragment fragment = pagerAdapter.getFragment(2);
                                if (fragment instanceof DecentralizedIssueFragment) {
                                    if (issuePublishInfo.roomList != null) {
                                        ((DecentralizedIssueFragment) fragment).showRooms(issuePublishInfo.roomList);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Titles are replaced only when all three counts arrived. For example, if
                        // the status-2 count is null, only two titles are added, and the tabs keep
                        // their previous labels.
                        if (titles != null && titles.size() == 3) {
                            pagerAdapter.setTitles(titles);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String msg) {
        // Any other posted string is ignored; only this exact text triggers a reload.
        if (TextUtils.equals(msg, "refresh_issue_manage")) {
            loadRoomCounts();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the EventBus subscription from onCreate, so refresh is not called after the
        // activity is destroyed.
        EventBus.getDefault().b(this);
    }
}
