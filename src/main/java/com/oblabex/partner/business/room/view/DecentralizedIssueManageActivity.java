/*
 * Shows the user's rooms in three tabs: information not complete, hidden and shown. Each load
 * refreshes all three tabs together. init builds the pager with one fragment per tab.
 * loadPublishManageRoomList fires three list requests in parallel and waits for all of them. It
 * then pushes each room list into its fragment and, when all three counts arrived, relabels the
 * tabs with those counts. The load runs on every onResume and whenever the string
 * "refresh_issue_manage" is posted on the default EventBus. tabIndex picks the tab shown first.
 */
package com.oblabex.partner.business.room.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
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
import com.oblabex.partner.business.room.view.fragment.DecentralizedIssueInfoNotCompleteFragment;
import com.oblabex.partner.model.room.req.ReqPublishManageRoomList;
import com.oblabex.partner.model.room.resp.PublishManageRoomList;
import com.oblabex.partner.model.room.resp.RespPublishManageRoomList;
import com.oblabex.partner.widget.viewpager.MyViewPager;

import io.reactivex.Observable;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("/room/manage/show")
public class DecentralizedIssueManageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pager_tab)
    TabLayout pagerTab;
    @BindView(R.id.view_pager)
    MyViewPager viewPager;
    /**
     * Created in init and read by the load callbacks, so init must run before the first load;
     * onCreate calls init, and onResume always follows onCreate.
     */
    private TabFragmentAdapter pagerAdapter;
    //tab项
    int tabIndex = 0;// 0：信息未完善, 1: 未展示, 2: 已展示


    /**
     * Requests the lists for types 1, 2 and 3 and combines them with Observable.zip, which emits
     * only after all three responses arrive and fails the whole load if any request fails. The
     * combined map goes to the DialogRequestObserver, whose onSuccess hands rooms to the fragments
     * and whose onFinished may update the tab titles.
     */
    private void loadPublishManageRoomList() {
        Observable.zip(ApiClient.getService(RoomApi.class).findPublishManageRoomList(new ReqPublishManageRoomList(1)),
                ApiClient.getService(RoomApi.class).findPublishManageRoomList(new ReqPublishManageRoomList(2)),
                ApiClient.getService(RoomApi.class).findPublishManageRoomList(new ReqPublishManageRoomList(3)),
                new Function3<RespBase<RespPublishManageRoomList>, RespBase<RespPublishManageRoomList>, RespBase<RespPublishManageRoomList>, Map<String, RespPublishManageRoomList>>() {
                    @Override
                    public Map<String, RespPublishManageRoomList> apply(RespBase<RespPublishManageRoomList> notPublish, RespBase<RespPublishManageRoomList> notSubmitAudit, RespBase<RespPublishManageRoomList> hasSubmitAudit) throws Exception {
                        Map<String, RespPublishManageRoomList> map = new HashMap<>();
                        map.put("notComletedInfo", new ContentMapper<RespPublishManageRoomList>().extractContent(notPublish));
                        map.put("issueNotPublishInfo", new ContentMapper<RespPublishManageRoomList>().extractContent(notSubmitAudit));
                        map.put("issuePublishInfo", new ContentMapper<RespPublishManageRoomList>().extractContent(hasSubmitAudit));
                        return map;
                    }
                }).compose(new IoMainTransformer<Map<String, RespPublishManageRoomList>>())
                .subscribe(new DialogRequestObserver<Map<String, RespPublishManageRoomList>>(this) {
                    // Filled by onSuccess in tab order; every load creates a new observer and so a
                    // new empty list, so titles never pile up across refreshes.
                    List<String> titles=new ArrayList<>();

                    @Override
                    public void onSuccess(Map<String, RespPublishManageRoomList> value) {

                        if (value != null) {
                            RespPublishManageRoomList info0 = value.get("notComletedInfo");
                            // A tab is updated only when its entry and count are present; counts
                            // 2, 0 and 5 give "信息未完善(2)", "隐藏中(0)" and "展示中(5)". A null roomList
                            // still adds the title but leaves the fragment's rooms unchanged.
                            if (info0 != null&&info0.roomCount!=null) {
                                titles.add("信息未完善(" + info0.roomCount + ")");
                                Fragment fragmentNotCompleted = pagerAdapter.getItem(0);
                                // The instanceof check guards the cast; init puts
                                // DecentralizedIssueInfoNotCompleteFragment at position 0.
                                if (fragmentNotCompleted instanceof DecentralizedIssueInfoNotCompleteFragment) {
                                    List<PublishManageRoomList> roomList = info0.roomList;
                                    if (roomList != null) {
                                        ((DecentralizedIssueInfoNotCompleteFragment) fragmentNotCompleted).showRooms(roomList);
                                    }
                                }

                            }

                            RespPublishManageRoomList info1 = value.get("issueNotPublishInfo");
                            if (info1 != null&&info1.roomCount!=null) {
                                titles.add("隐藏中(" + info1.roomCount + ")");
                                // Tabs 1 and 2 are both DecentralizedIssueFragment, so the adapter
                                // position decides which list each one gets.
                                Fragment fragment = pagerAdapter.getItem(1);
                                if (fragment instanceof DecentralizedIssueFragment) {
                                    List<PublishManageRoomList> roomList = info1.roomList;
                                    if (roomList != null) {
                                        ((DecentralizedIssueFragment) fragment).setRoomList(roomList);
                                    }
                                }

                            }

                            RespPublishManageRoomList info2 = value.get("issuePublishInfo");
                            if (info2 != null&&info2.roomCount!=null) {
                                titles.add("展示中(" + info2.roomCount + ")");
                                Fragment fragment = pagerAdapter.getItem(2);
                                if (fragment instanceof DecentralizedIssueFragment) {
                                    List<PublishManageRoomList> roomList = info2.roomList;
                                    if (roomList != null) {
                                        ((DecentralizedIssueFragment) fragment).setRoomList(roomList);
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Titles are replaced only when all three counts arrived. If any entry or
                        // count was missing, or onSuccess never ran, the list holds fewer than 3
                        // and the tabs keep their titles. Otherwise a shorter list would shift
                        // labels onto the wrong tabs.
                        if(titles!=null&&titles.size()==3) {
                            pagerAdapter.setTitles(titles);
                        }
                    }
                });
    }

    /**
     * Needs the adapter from init and an already set tabIndex, which the order of calls in
     * onCreate provides.
     */
    private void selectInitialTab() {
        viewPager.setCurrentItem(tabIndex);
    }

    /**
     * Stores tabIndex under "tabIndex", the key the generated _Router injector reads as
     * EXTRA_TABINDEX.
     */
    public static Intent newIntent(Context context, int tabIndex) {
        Intent intent = new Intent(context, DecentralizedIssueManageActivity.class);
        intent.putExtra("tabIndex", tabIndex);
        return intent;
    }

    public void init() {
        setupToolbar("发布展示管理", toolbar);
        viewPager.setScrollable(false);
        // With three pages, an offscreen limit of 3 keeps every page's fragment from being
        // destroyed while another tab is shown.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        // Pages are added in the order the load maps its results. The first page takes type 1
        // (info not complete), the second type 2 (hidden) and the third type 3 (shown). These
        // titles carry no counts until a complete load replaces them.
        pagerAdapter.addFragment(DecentralizedIssueInfoNotCompleteFragment.newInstance(), "信息未完善");
        pagerAdapter.addFragment(DecentralizedIssueFragment.newInstance(2, true), "隐藏中");
        pagerAdapter.addFragment(DecentralizedIssueFragment.newInstanceWithStatus(3), "展示中");
        viewPager.setAdapter(pagerAdapter);
        // The tabs take their labels from the adapter's page titles.
        pagerTab.setupWithViewPager(viewPager);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decentralized_issue_manage);
        // Views must be bound before init uses them, and Router.inject runs before
        // selectInitialTab reads tabIndex.
        ButterKnife.bind(this);
        Router.inject(this);
        // Paired with the unregister in onDestroy so refresh events stop reaching a destroyed
        // activity.
        EventBus.getDefault().register(this);
        init();
        selectInitialTab();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, the first one included, so changes made on other
        // screens show up.
        loadPublishManageRoomList();
    }

    /**
     * Runs on the main thread; only the exact string "refresh_issue_manage" triggers a reload, and
     * any other String event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String from) {

        if(TextUtils.equals(from,"refresh_issue_manage")){

            loadPublishManageRoomList();
        }
    }
}
