/*
 * Lists the houses of one channel under two publish-status tabs, with a three-panel filter
 * dropdown, paging, pull-to-refresh and multi-select for bulk publish/unpublish or for setting
 * broker info. Every filter or tab change edits the shared filterModel and calls refreshList.
 * refreshList sets pageNum back to 1, and requestHouses hands the model to the presenter, whose
 * results come back through showHouseList. houseList and filterModel are shared with the adapter,
 * so both are updated in place. The order matters: onCreate reads the arguments, onCreateView
 * binds views and calls init, and init creates filterModel before the tab and filter setup that
 * reads it. The presenter is created and started last.
 */
package com.oblabex.partner.zgg.view.house;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.widget.mgfilterdownview.FilterDownView;
import com.garmetor.widget.mglinkedlist.Level;
import com.garmetor.widget.mglinkedlist.LinkedView;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.zgg.R;
import com.oblabex.partner.zgg.R2;
import com.oblabex.partner.zgg.adapter.HousePublishAdapter;
import com.oblabex.partner.zgg.contract.HousePresenter;
import com.oblabex.partner.zgg.contract.HouseView;
import com.oblabex.partner.zgg.data.model.HouseBean;
import com.oblabex.partner.zgg.data.model.HouseFilterModel;
import com.oblabex.partner.zgg.data.model.HouseList;
import com.oblabex.partner.zgg.data.model.PublishInfo;
import com.oblabex.partner.zgg.presenter.HousePresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class HouseListPublishFragment extends BaseFragment implements HouseView, MGRecyclerView.RecyclerLoadingListener, FilterDownView.OnTabPositionListener, LinkedView.ItemClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
  /**
   * Read from the arguments in onCreate and passed to both HouseFilterModel and
   * HousePresenterImpl.
   */
  private int channel;
  /**
   * One entry per publish-status tab; setupTabs adds as many tabs as there are entries, and
   * updateTabTitles fills each %s with a count.
   */
  private String[] statusFormats = new String[]{"未推广%s", "推广中%s"};

  private LinkedView linkedListView;
  private List<Level> flatsTypeLevels;
  private List<Level> rentsStateLevels;
  private List<Level> communityLevels;
  HousePresenter presenter;
  private HousePublishAdapter adapter;
  private HouseFilterModel filterModel;
  /**
   * Set by the filter dropdown's tab listener; it chooses which branch of onItemClick handles a
   * click.
   */
  private int currentTab;
  private List<HouseBean> houseList = new ArrayList<>();
  /**
   * Bound to the main looper so the delayed refresh runs on the UI thread; its pending callbacks
   * are dropped in onDestroyView.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());

  @BindView(R2.id.tab_status)
  TabLayout tabStatus;
  @BindView(R2.id.filter)
  FilterDownView filterDownView;
  SwipeRefreshLayout refreshLayout;
  MGStatusLayout statusLayout;
  MGRecyclerView recyclerView;
  CheckBox selectAllBox;
  TextView checkedCountView;
  Button publishButton;
  Button commissionButton;

  private String[] tabTitles = {"房源类型", "出租状态", "小区/公寓"};

  @Override
  public void onLoadMore() {
    // The page number is advanced before the request, so showHouseList compares the new page
    // against totalPage.
    filterModel.pageNum++;
    requestHouses();
  }

  @Override
  public void showHouseList(HouseList data) {
    refreshLayout.setRefreshing(false);
    // A first-page response replaces the list, clears select-all and refreshes the tab counts from
    // publishInfo.
    if (filterModel.pageNum == 1) {
      houseList.clear();
      selectAllBox.setChecked(false);
      updateTabTitles(data.publishInfo);
    }

    if (data.dataList != null && data.dataList.size() > 0) {
      statusLayout.showContent();
      if (filterModel.pageNum < data.page.totalPage) {
        recyclerView.loadMoreComplete();
      } else {
        recyclerView.setNoMore(true);
      }

      // Select-all carries over to later pages: the new rows with selectable 1 arrive already
      // checked. On page 1 the box has just been cleared, so nothing is pre-checked.
      if (selectAllBox.isChecked()) {
        for (HouseBean house : data.dataList) {
          if (house.selectable == 1) {
            house.isChecked = true;
          }
        }
      }

      houseList.addAll(data.dataList);
      adapter.notifyDataSetChanged();
    } else {
      if (filterModel.pageNum == 1) {
        // The list was already cleared above, so the adapter is notified to drop the old rows
        // before the empty state shows.
        adapter.notifyDataSetChanged();
        showEmptyState();
      } else {
        recyclerView.setNoMore(true);
      }
    }

    updateCheckedCount();
  }

  @Override
  public void onTabSelected(int position) {
    currentTab = position;
  }

  @Override
  public void onRefresh() {
    refreshList();
  }


  @Override
  public void onItemClick(View view, Level level, int position, boolean isLastLevel) {
    String id = level.getId();
    if (currentTab == 0) {//房源标签
      Integer flatsTag = null, rentType = null;
      // An id like "2-1" sets flatsTag 2 and rentType 1, "3" sets flatsTag 3 with no rentType, and
      // "0" clears both.
      if (id.contains("-")) {
        flatsTag = Integer.parseInt(id.substring(0, id.indexOf("-")));
        rentType = Integer.parseInt(id.substring(id.indexOf("-") + 1));
      } else if (!id.equals("0")) {
        flatsTag = Integer.parseInt(id);
      }
      // Choosing the values already in the model returns early, without closing the popup or
      // reloading.
      if (!Objects.equals(filterModel.flatsTag, flatsTag) || !Objects.equals(filterModel.rentType, rentType)) {
        filterModel.flatsTag = flatsTag;
        filterModel.rentType = rentType;
        // Selecting the first level restores the tab's default title from tabTitles; any other
        // choice shows the level name.
        if (TextUtils.equals(id, flatsTypeLevels.get(0).getId())) {
          filterDownView.updateTab(tabTitles[currentTab], currentTab, false);
        } else {
          filterDownView.updateTab(level.name, currentTab, true);
        }
      } else {
        return;
      }
    } else if (currentTab == 1) {//出租状态
      boolean isToRefresh = false;
      Integer status = null;
      // An empty id means "not limited"; it counts as a change only if a rent status was set
      // before.
      if (filterModel.rentStatus == null && TextUtils.isEmpty(id)) {
      } else if (!TextUtils.isEmpty(id)) {//选择
        if ((status = Integer.valueOf(level.id)) != filterModel.rentStatus) {
          isToRefresh = true;
        }
      } else {// 清空（不限）
        isToRefresh = true;
      }
      if (!isToRefresh) {
        return;
      }
      String title = TextUtils.isEmpty(id) ? tabTitles[currentTab] : level.name;
      filterDownView.updateTab(title, currentTab, false);
      // status stays null for an empty id, which clears the rent status filter.
      filterModel.rentStatus = status;
    } else {
      // A click on the first community level shows its children, the community levels whose
      // parentid equals the clicked id, as level 2 and returns without reloading.
      if (position == 1) {
        Observable.fromIterable(communityLevels).filter(level1 -> TextUtils.equals(id, level1.parentid))
            .toList().observeOn(AndroidSchedulers.mainThread())
            .subscribe(levels -> linkedListView.showLevels(levels, 2, true));
        return;
      } else if (position == 2) {//按小区查询
        if (TextUtils.equals(filterModel.communityId, level.id)) {
          return;
        }
        filterModel.communityId = id.equals("0") ? null : id;
        //当选择“不限”时，使用第一级，即“小区/公寓”
        if (TextUtils.equals(id, "0")) {
          filterDownView.updateTab(tabTitles[currentTab], currentTab, false);
        } else {
          filterDownView.updateTab(level.name, currentTab, true);
        }
      }
    }
    filterDownView.closePopup();
    refreshList();
  }

  public void refreshList() {
    // Any reload starts again from page 1.
    filterModel.pageNum = 1;
    requestHouses();
  }

  public void showEmptyState() {
    refreshLayout.setRefreshing(false);
    statusLayout.showEmpty();
  }

  @Override
  public void setPresenter(HousePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void init() {
    // Must come before setupTabs and setupFilterView, which both read filterModel.
    filterModel = new HouseFilterModel(channel);

    setupTabs();
    setupFilterView();

    // The instance is not kept; the presenter field is only assigned through setPresenter, which
    // the next line relies on.
    new HousePresenterImpl(this, channel);
    presenter.start();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      channel = getArguments().getInt("channel");
      // These keys must match the ones written in newInstance; without arguments, channel stays 0
      // and the level lists stay null.
      flatsTypeLevels = getArguments().getParcelableArrayList("flatsType");
      rentsStateLevels = getArguments().getParcelableArrayList("rentsState");
      communityLevels = getArguments().getParcelableArrayList("communityList");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.zgg_fragment_house_publish_filter, null);
    // Binding comes before init because setupTabs and setupFilterView use tabStatus and
    // filterDownView.
    ButterKnife.bind(this, view);
    init();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops a pending delayed refresh from onOperateSuccess so that it never runs against a
    // destroyed view.
    handler.removeCallbacksAndMessages(null);
    if (presenter != null) {
      presenter.destroy();
    }
  }

  public static HouseListPublishFragment newInstance(int channel,
                                                     ArrayList<Level> flatsTypeLevels,
                                                     ArrayList<Level> rentsStateLevels,
                                                     ArrayList<Level> communityLevels) {
    HouseListPublishFragment fragment = new HouseListPublishFragment();
    Bundle args = new Bundle();
    args.putInt("channel", channel);
    args.putParcelableArrayList("flatsType", flatsTypeLevels);
    args.putParcelableArrayList("rentsState", rentsStateLevels);
    args.putParcelableArrayList("communityList", communityLevels);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 matches the startForResult(1) calls that open SetBrokerInfoActivity.
    if (resultCode == Activity.RESULT_OK && requestCode == 1) {
      onOperateSuccess();
    }
  }

  @Override
  public void onOperateSuccess() {
    // The reload is delayed by one second after a successful operation.
    handler.postDelayed(this::refreshList, 1000);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == publishButton.getId()) {
      // Captured at click time and final, so the dialog callback operates on the selection as it
      // was when the button was pressed.
      final ArrayList<HouseBean> checkedHouses = getCheckedHouses();
      if (checkedHouses == null || checkedHouses.size() == 0) {
        ToastUtils.showToast("请选择房源");
        return;
      }
      // Tab 0 (publishStatus 0) asks to confirm publishing and tab 1 asks to confirm taking
      // offline; operateRooms receives that same status.
      String msg = filterModel.publishStatus == 0 ? getString(R.string.zgg_publish_room_online_confirm_msg) : getString(R.string.zgg_publish_room_offline_confirm_msg);
      AlertDialogs.showSimpleDialog(getContext(), msg, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          presenter.operateRooms(filterModel.publishStatus, checkedHouses);
        }
      });
    } else if (v.getId() == commissionButton.getId()) {
      ArrayList<HouseBean> checkedHouses = getCheckedHouses();
      if (checkedHouses == null || checkedHouses.size() == 0) {
        ToastUtils.showToast("请选择房源");
        return;
      }
      SetBrokerInfoActivity_Router.intent(this).withHouseList(checkedHouses).startForResult(1);
    }
  }

  private void updateTabTitles(PublishInfo publishInfo) {
    String title0, title1;
    if (publishInfo == null) {
      title0 = String.format(statusFormats[0], "");
      title1 = String.format(statusFormats[1], "");
    } else {
      // With unPublishCount 5 and publishCount 2, the titles get "(5)" and "(2)" in place of %s;
      // with null info the placeholder is left blank.
      title0 = String.format(statusFormats[0], "(" + publishInfo.unPublishCount + ")");
      title1 = String.format(statusFormats[1], "(" + publishInfo.publishCount + ")");
    }
    Objects.requireNonNull(tabStatus.getTabAt(0)).setText(title0);
    Objects.requireNonNull(tabStatus.getTabAt(1)).setText(title1);
  }

  private void setupTabs() {
    int length = statusFormats.length;
    for (int index = 0; index < length; index++) {
      // Only the tab matching the model's current publishStatus is added as selected.
      if (index == filterModel.publishStatus) {
        tabStatus.addTab((tabStatus.newTab()), true);
      } else {
        tabStatus.addTab((tabStatus.newTab()));
      }
    }
    // The listener is added after the tabs, so the initial selection triggers no reload.
    tabStatus.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        filterModel.publishStatus = tabStatus.getSelectedTabPosition();
        updatePublishButtons();
        refreshList();
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
    // Sets titles without counts until the first page arrives.
    updateTabTitles(null);
  }

  private void updatePublishButtons() {
    // The commission button is shown only on tab 0 of channel 2.
    if (filterModel.channel == 2 && filterModel.publishStatus == 0) {
      commissionButton.setVisibility(View.VISIBLE);
    } else {
      commissionButton.setVisibility(View.GONE);
    }

    if (filterModel.publishStatus == 0) {
      publishButton.setText("上架");
    } else {
      publishButton.setText("下架");
    }
  }

  private void setupFilterView() {
    // The three panels are added below in the same order as tabTitles, which keeps onItemClick's
    // currentTab branches in line with them.
    LinkedView ffView = new LinkedView(getContext());
    ffView.setOnLinkedViewClickListener(this);
    ffView.showLevels(flatsTypeLevels, 0, true);

    LinkedView rsView = new LinkedView(getContext());
    rsView.setOnLinkedViewClickListener(this);
    rsView.showLevels(rentsStateLevels, 0, true);

    linkedListView = new LinkedView(getContext());
    linkedListView.setOnLinkedViewClickListener(this);
    // Only group 1 levels are shown at first, as level 1; their children are shown on click in
    // onItemClick.
    if (communityLevels != null)
      Observable.fromIterable(communityLevels)
          .filter(level -> level.groupId == 1)
          .toList().observeOn(AndroidSchedulers.mainThread())
          .subscribe(levels -> linkedListView.showLevels(levels, 1, false));

    List<View> headViews = new ArrayList<>();
    headViews.add(ffView);
    headViews.add(rsView);
    headViews.add(linkedListView);
    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.zgg_fragment_house_publish_content, null);
    filterDownView.setup(Arrays.asList(tabTitles), headViews, contentView);
    filterDownView.setOnTabPositionListener(this);

    // The list views live in this content view, not in the fragment's root view.
    initViews(contentView);
  }

  private void initViews(View view) {
    refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
    statusLayout = (MGStatusLayout) view.findViewById(R.id.status_layout);
    recyclerView = (MGRecyclerView) view.findViewById(R.id.recycler_view);
    selectAllBox = (CheckBox) view.findViewById(R.id.cb_select);
    checkedCountView = (TextView) view.findViewById(R.id.tv_checked_count);
    publishButton = (Button) view.findViewById(R.id.btn_publish);
    publishButton.setOnClickListener(this);
    commissionButton = (Button) view.findViewById(R.id.btn_commission);
    commissionButton.setOnClickListener(this);

    updateCheckedCount();
    // Checking the box marks every selectable row and unchecking it unmarks them; rows whose
    // selectable is not 1 keep their state.
    selectAllBox.setOnClickListener(v -> {
      for (HouseBean bean : houseList) {
        if (bean.selectable == 1) {
          bean.isChecked = selectAllBox.isChecked();
        }

        adapter.notifyDataSetChanged();
      }

      updateCheckedCount();
    });


    int[] colors = new int[]{R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark};
    refreshLayout.setColorSchemeResources(colors);
    refreshLayout.setOnRefreshListener(this);
    // Pull-to-refresh comes from this SwipeRefreshLayout; the list's own pull refresh is disabled
    // below.
    refreshLayout.setEnabled(true);

    recyclerView.setHasFixedSize(false);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setLoadingListener(this);
    recyclerView.setPullRefreshEnabled(false);
    recyclerView.setFootViewText("加载中...", "没有更多数据啦");
    // The adapter receives the shared filterModel and houseList by reference.
    adapter = new HousePublishAdapter(getContext(), filterModel, houseList);
    recyclerView.setAdapter(adapter);
    adapter.setListener(new HousePublishAdapter.HouseActionListener() {
      @Override
      public void onInfoClick(HouseBean bean) {
        ArrayList<HouseBean> houses = new ArrayList<>();
        houses.add(bean);
        SetBrokerInfoActivity_Router.intent(HouseListPublishFragment.this).withHouseList(houses).startForResult(1);
      }

      @Override
      public void onCheckedChanged(boolean isChecked) {
        // Unchecking any single row also clears select-all.
        if (!isChecked && selectAllBox.isChecked()) {
          selectAllBox.setChecked(false);
        }
        updateCheckedCount();
      }
    });

    updatePublishButtons();
  }

  private void updateCheckedCount() {
    int count = 0;
    for (HouseBean house : houseList) {
      if (house.isChecked) {
        count++;
      }
    }

    String countValue = String.valueOf(count);
    // Counts over four digits are shortened; for example 12345 becomes "123..".
    if (countValue.length() > 4) {
      countValue = countValue.replace(countValue.substring(3), "..");
    }
    checkedCountView.setText(Html.fromHtml(String.format(getString(R.string.zgg_checked_count), countValue)));
  }

  private ArrayList<HouseBean> getCheckedHouses() {
    ArrayList<HouseBean> checkedHouses = new ArrayList<>();
    for (HouseBean house : houseList) {
      if (house.isChecked) {
        // The list holds new beans carrying only id and flatsTag, not the rows themselves.
        checkedHouses.add(new HouseBean(house.id, house.flatsTag));
      }
    }
    return checkedHouses;
  }

  private void requestHouses() {
    if (filterModel.pageNum == 1) {
      // A first-page request shows the spinner and clears the no-more state so paging can run
      // again after an earlier end.
      refreshLayout.setRefreshing(true);
      recyclerView.setNoMore(false);
    }

    presenter.filterHouses(filterModel);
  }
}
