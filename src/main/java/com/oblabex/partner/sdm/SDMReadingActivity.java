/*
 * Shows a paged list of rooms in one community for meter reading. The user enters previous and
 * current readings through a custom on-screen keyboard, and all readings are saved in one request.
 * The presenter loads pages through loadReadingRooms, and onReadingRoomsLoaded appends each page
 * and links the rooms into a prev/next chain, which onNext and onPrevious walk to move the edit
 * cursor across the two inputs of each row. editingRoom is that shared cursor: row holders set it
 * through applyEditType, keyboard callbacks write into it, and onSaveReading validates every
 * loaded room before sending. Filter panels and search results change the query fields and call
 * onRefresh, which reloads from offset 0; the presenter is created in init only when the read
 * function check passes.
 */
package com.oblabex.partner.sdm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.garmetor.partner.searchpager.PagerData;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.EmptyView;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;
import com.oblabex.partner.base.business.data.model.RoomNumberVo;
import com.oblabex.partner.base.business.view.RoomSearchActivity_Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.component.ResultActivity;
import com.oblabex.partner.base.component.ResultActivity_Router;
import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.ErrorMessageUtils;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.base.widget.filter.MGFilterGroup;
import com.oblabex.partner.base.widget.filter.MGFilterItem;
import com.oblabex.partner.sdm.contract.ReadingRoomPresenter;
import com.oblabex.partner.sdm.contract.ReadingRoomView;
import com.oblabex.partner.sdm.data.model.DeviceBean;
import com.oblabex.partner.sdm.data.model.FilterBuildingOrFloorBean;
import com.oblabex.partner.sdm.data.model.FilterItemBean;
import com.oblabex.partner.sdm.data.model.FiltersBean;
import com.oblabex.partner.sdm.data.model.ReadingRoomBeanEx;
import com.oblabex.partner.sdm.data.model.SetReadingRoomBean;
import com.oblabex.partner.sdm.presenter.ReadingPresenter;
import com.oblabex.partner.sdm.util.SDMUtils;
import com.oblabex.partner.sdm.util.ToolbarUtils;
import com.oblabex.partner.sdm.widget.SDMKeyboardView;
import com.oblabex.partner.sdm.widget.SDMOtherFilterView;
import com.oblabex.partner.sdm.widget.SDMTypeFilterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 能耗抄表
 */

@Route("/sdm/reading")
public class SDMReadingActivity extends BaseActivity implements ReadingRoomView,
    MGFilterGroup.OnItemCheckedChangedListener, SDMKeyboardView.KeyboardListener,
    SDMOtherFilterView.FilterCallback, SDMTypeFilterView.TypeFilterListener, MGRecyclerView.RecyclerLoadingListener {

  int communityId;

  String title;

  Integer logStatusFilter;
  /**
   * Building-or-floor filter sent with every load; starts at this literal and is replaced only by
   * onConfirm.
   */
  String buildingOrFloorFilter = "全部";
  /**
   * Null until the first device list arrives, when onDevicesLoaded takes the first device's type
   * id.
   */
  Integer deviceTypeId;

  @BindView(R2.id.tvTitle)
  TextView tvTitle;
  @BindView(R2.id.filterGroup)
  MGFilterGroup filterGroup;
  @BindView(R2.id.rvData)
  MGRecyclerView rvData;
  @BindView(R2.id.keyboardView)
  SDMKeyboardView keyboardView;
  @BindView(R2.id.typeFilterView)
  SDMTypeFilterView typeFilterView;
  @BindView(R2.id.otherFilterView)
  SDMOtherFilterView otherFilterView;

  @BindView(R2.id.typeFilterItem)
  MGFilterItem typeFilterItem;
  @BindView(R2.id.otherFilterItem)
  MGFilterItem otherFilterItem;
  @BindView(R2.id.toolbar)
  Toolbar toolbar;
  @BindView(R2.id.statusView)
  MGStatusLayout statusView;

  String buildingName;
  /**
   * Search narrowing set by searchResultFinish and sent with every load; each new search result
   * clears both before setting them.
   */
  Integer roomId;
  String roomNumber;

  /**
   * Rooms loaded so far across pages, in display order. Its size is the offset for the next page,
   * and the adapter reads it directly.
   */
  private List<ReadingRoomBeanEx> rooms;

  private ReadingAdapter adapter;
  /**
   * Row currently focused or opened for detail. Keyboard callbacks read and write it, and a
   * non-empty first page resets it to null.
   */
  private ReadingRoomBeanEx editingRoom;
  /**
   * Tail of the prev/next chain, so the first room of the next page links after it.
   */
  private ReadingRoomBeanEx lastLoadedRoom = null;
  /**
   * Set when a valid keyboard input or a detail result changes a reading, cleared when saving
   * succeeds; onBackPressed asks for confirmation while it is true.
   */
  private boolean hasUnsavedChanges = false;
  private ReadingRoomPresenter presenter;
  /**
   * Created with the activity, so it posts to the looper of the thread that constructs it.
   */
  private Handler handler = new Handler();

  private void scrollToPosition(int position) {
    Log.d("SDMReadingActivity", "position:" + position);
    rvData.smoothScrollToPosition(position);
  }

  @Override
  public void onNext() {
    // Posted, so the step runs after the current keyboard callback has returned.
    handler.post(new Runnable() {
      @Override
      public void run() {
        // An invalid value blocks the move and the cursor stays on the current input.
        if (!editingRoom.checkIsValidity()) {
          ToastUtils.showToast(getString(R.string.sdm_reading_error));
          return;
        }
        // 2: 编辑上次抄表, 3: 编辑本次抄表
        switch(editingRoom.getEditType()) {
          case 2:
            editingRoom.setEditType(3);
            keyboardView.setInputText(editingRoom.getThisValue());
            adapter.notifyDataSetChanged();
            break;
          case 3:
            ReadingRoomBeanEx next = editingRoom.getNext();
            if (next != null) {
              editingRoom.setEditType(0);

              next.setEditType(2);
              keyboardView.setInputText(next.getLastValue());
              adapter.notifyDataSetChanged();
              scrollToPosition(next.getPosition());
            }
            break;
        }
      }
    });

  }

  @Override
  public void onReset() {

  }

  @Override
  public void onPrevious() {
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (!editingRoom.checkIsValidity()) {
          ToastUtils.showToast(getString(R.string.sdm_reading_error));
          return;
        }
        // Mirror of onNext: type 3 steps back to the same room's last value, and type 2 moves to
        // the previous room's this value. The first room has no prev, so the cursor stays there.
        switch(editingRoom.getEditType()) {
          case 3:
            editingRoom.setEditType(2);
            keyboardView.setInputText(editingRoom.getLastValue());
            adapter.notifyDataSetChanged();
            break;
          case 2:
            ReadingRoomBeanEx prev = editingRoom.getPrev();
            if (prev != null) {
              editingRoom.setEditType(0);

              prev.setEditType(3);
              keyboardView.setInputText(prev.getThisValue());
              adapter.notifyDataSetChanged();
              scrollToPosition(prev.getPosition());
            }
            break;

        }


      }
    });
  }

  @Override
  public void onDevicesLoaded(List<DeviceBean> deviceList) {
    // A null or empty device list leaves the type filter as it was.
    if(deviceList == null || deviceList.size() == 0) {
      return;
    }
    // Only the first list picks a default type. Later lists keep the user's choice and only
    // refresh the options shown.
    if(deviceTypeId == null) {
      DeviceBean item = deviceList.get(0);
      deviceTypeId = item.getWegTypeId();

      typeFilterItem.setName(item.getName(), true);
      typeFilterItem.setDefaultItemName(item.getName());
    }
    typeFilterView.setData(deviceList, deviceTypeId);
  }

  @Override
  public void onFiltersLoaded(FiltersBean filtersBean) {
    // Each section is optional, and a null section is simply not pushed to otherFilterView.
    List<FilterItemBean> logStatusList = filtersBean.logStatus;
    if(logStatusList != null) {
      otherFilterView.setStatusItems(logStatusList, logStatusFilter);
    }
    FilterBuildingOrFloorBean buildingOrFloor = filtersBean.buildingOrFloor;
    if(buildingOrFloor != null) {
      otherFilterView.setBuildingOrFloor(buildingOrFloor, buildingOrFloorFilter);
    }


  }

  @Override
  public void onItemChecked(MGFilterItem item, boolean checked) {
    // Checking any filter item hides the reading keyboard; unchecking does nothing here.
    if(item.isChecked()) {
      hideKeyboard();
    }
  }

  @Override
  public void onConfirm(Integer logStatus, String buildingOrFloor) {
    this.logStatusFilter = logStatus;
    this.buildingOrFloorFilter = buildingOrFloor;
    // When isFilterChanged is true the label becomes an empty string, otherwise it goes back to
    // the default text.
    otherFilterItem.setName(otherFilterView.isFilterChanged() ? "" : "筛选", false);
    otherFilterItem.setChecked(false);
    onRefresh();
  }

  @Override
  public void onHidden(SDMOtherFilterView view) {
    otherFilterItem.setChecked(false);
  }

  @Override
  public void onHide() {
    // Each time this no-argument onHide fires, the presenter's input cache is saved.
    presenter.saveCache();
  }

  @Override
  public void onHide(SDMTypeFilterView view) {
    //未选择改变类型

    typeFilterItem.setName(SDMUtils.getDeviceTypeName(getContext(), deviceTypeId), true);
    typeFilterItem.setChecked(false);
  }

  @Override
  public void onTypeSelected(SDMTypeFilterView view, DeviceBean typeBean) {

    deviceTypeId = typeBean.getWegTypeId();

    typeFilterItem.setName(typeBean.getName(), true);
    typeFilterItem.setChecked(false);

    // The cache is saved before the reload, because a first-page result clears the current rooms.
    presenter.saveCache();
    onRefresh();
  }

  @Override
  public void onLoadMore() {
    // Uses the count already loaded as the offset, with the same filters and search fields as
    // onRefresh.
    presenter.loadReadingRooms(rooms.size(), communityId, buildingName, deviceTypeId, logStatusFilter, buildingOrFloorFilter, roomNumber, roomId);
  }

  public void hideKeyboard() {
    //隐藏键盘
    if(keyboardView != null) {
      keyboardView.hide();
    }
  }

  /**
   * Reads rooms directly, so every change to rooms must be followed by notifyDataSetChanged, as
   * the callers here do.
   */
  private class ReadingAdapter extends RecyclerView.Adapter<SDMReadingItemView> {

    @Override
    public void onBindViewHolder(SDMReadingItemView holder, int position) {
      holder.bind(rooms.get(position));
    }

    @Override
    public SDMReadingItemView onCreateViewHolder(ViewGroup parent, int viewType) {
      View viewRoot = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.sdm_item_reading, parent, false);

      // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
      return new SDMReadingItemView(viewRoot);
    }

    @Override
    public int getItemCount() {
      return rooms.size();
    }
  }

  @Override
  public void setPresenter(ReadingRoomPresenter presenter) {
    this.presenter = presenter;
  }

  @OnClick(R2.id.btnSave)
  protected void onSaveReading() {
    // Validates every loaded room in order, and the first one failing checkIsValidity stops the
    // whole save. Example: three rooms that all pass checkIsValidity, only one passing isValid,
    // give readCount 1, and all three beans are still sent.
    keyboardView.hide();

    int readCount = 0;
    int i;

    ArrayList<SetReadingRoomBean> list = new ArrayList<>();
    for(i = 0; i < rooms.size(); ++i) {
      ReadingRoomBeanEx room = rooms.get(i);
      if(!room.checkIsValidity()) {
        ToastUtils.showToast(getString(R.string.sdm_reading_error));

        // Only the bean's type is set here; when that row is rebound, applyEditType makes it the
        // editingRoom.
        if(editingRoom != null) {
          editingRoom.setEditType(0);
        }
        room.setEditType(3);
        adapter.notifyDataSetChanged();

        return;
      }

      if(room.isValid()) {
        ++readCount;
      }
      SetReadingRoomBean bean = new SetReadingRoomBean();
      bean.setRoomId(room.getRoomId());
      bean.setLastValue(room.getLastValue());
      bean.setThisValue(room.getThisValue());
      list.add(bean);
    }

    // Nothing is sent when no room counts as a valid reading.
    if(readCount == 0) {
      ToastUtils.showToast("当前并无有效的抄表记录");
      return;
    }

    //设置抄表记录
    presenter.saveReadings(communityId, deviceTypeId, list);
  }

  @Override
  public void onRefresh() {
    // Offset 0 makes onReadingRoomsLoaded clear rooms and restart the chain.
    presenter.loadReadingRooms(0, communityId, buildingName, deviceTypeId, logStatusFilter, buildingOrFloorFilter, roomNumber, roomId);
  }

  @Override
  public void error(Throwable e) {
    // Stops the refresh or load-more indicator, then replaces the content with an exception view
    // whose retry reloads from the first page.
    rvData.refreshComplete();
    ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
    config.setMessage(ErrorMessageUtils.getErrorMessage(e));
    config.setListener(new ExceptionView.ExceptionViewListener() {
      @Override
      public void onRetry() {
        statusView.showLoading();
        onRefresh();
      }
    });
    statusView.showExceptionWith(config);
  }

  @Override
  public void onReadingRoomsLoaded(int offset, int total, List<ReadingRoomBeanEx> readingRoomList) {
    rvData.refreshComplete();

    // Any empty page, including a later one, shows the empty view and returns without touching
    // rooms.
    if(readingRoomList == null || readingRoomList.size() == 0) {
      EmptyView.EmptyViewConfig config = new EmptyView.EmptyViewConfig();
      config.setMessage("暂无可抄表房源");
      statusView.showEmptyWith(config);
      return;
    }
    statusView.showContent();

    // An offset of 0 marks a first page, so the list and the link tail are reset. Otherwise
    // the page is appended and its first room is chained after the last room of the earlier page.
    if(offset == 0) {
      lastLoadedRoom = null;
      editingRoom = null;
      hideKeyboard();
      rooms.clear();
    }

    for(int i = 0, n = readingRoomList.size(); i < n; ++i) {
      ReadingRoomBeanEx room = readingRoomList.get(i);
      if(lastLoadedRoom != null) {
        lastLoadedRoom.setNext(room);
        room.setPrev(lastLoadedRoom);
      }
      lastLoadedRoom = room;
      // Positions are one past the list index, so the first room gets 1. This value is what
      // onNext, onPrevious and the row's touch handler pass to smoothScrollToPosition.
      room.setPosition(rooms.size() + 1);
      rooms.add(room);
    }
    adapter.notifyDataSetChanged();
    // Load more stays on while the server total exceeds what is loaded. For example, a total of 45
    // with 40 loaded keeps it on, and at 45 loaded it turns off.
    rvData.setLoadingMoreEnabled(total > rooms.size());
  }

  @Override
  public void onReadingsSaved() {
    hasUnsavedChanges = false;
    ArrayList<ResultActivity.ResultButtonItem> buttonNameList = new ArrayList<>();
    // The bill button is offered only when hasFunction grants its code.
    if(hasFunction("4910004")) {
      buttonNameList.add(new ResultActivity.ResultButtonItem(1,
          "去生成账单", null));
    }
    buttonNameList.add(new ResultActivity.ResultButtonItem(2,
        "选择其他小区抄表", null));

    // Started with request code 2, and the code it returns is handled in onActivityResult.
    ResultActivity_Router.intent(this)
        .withResultTitle("抄表成功")
        .withResultMessage("")
        .withItems(buttonNameList)
        .startForResult(2);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sdm_activity_reading);
    // Views must be bound before init reads them.
    ButterKnife.bind(this);

    Router.inject(this);
    // Registration lets searchResultFinish receive search results; onDestroy unregisters it.
    EventBus.getDefault().register(this);

    // Restores the bean saved in onSaveInstanceState; a non-empty first page loaded later resets
    // it to null.
    if(savedInstanceState != null && savedInstanceState.containsKey("edit")) {
      editingRoom = (ReadingRoomBeanEx) savedInstanceState.getSerializable("edit");
    }

    init();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.sdm_menu_search, menu);
    return true;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // presenter stays null when init failed the function check, hence the null test; the same
    // reason applies in onPause.
    Presenter basePresenter = presenter;
    if(basePresenter != null) {
      basePresenter.destroy();
    }
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    if(presenter != null) {
      presenter.saveCache();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if(item.getItemId() == R.id.miSearch) {
      RoomSearchActivity_Router.intent(this)
          .withCommunityId(communityId)
          .withAllowRedirect(false)
          .navigate();
    } else {
      return super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request 1 is the detail screen opened by onDetail. An OK result writes both returned values
    // into editingRoom, caches them and saves the cache.
    if(requestCode == 1) {
      if(resultCode == Activity.RESULT_OK) {
        //更新抄表结果
        String lastValue = data.getStringExtra("lastValue");
        String thisValue = data.getStringExtra("thisValue");

        if(editingRoom != null) {
          editingRoom.setLastValue(lastValue);
          editingRoom.setThisValue(thisValue);
          hasUnsavedChanges = true;

          presenter.setCache(editingRoom.getRoomId(), editingRoom.getLastValue(),
              editingRoom.getThisValue());

          presenter.saveCache();
          adapter.notifyDataSetChanged();
        }
      }
    } else if(requestCode == 2) {
      // Request 2 is the result screen. Code 1 opens the bill community list and closes this
      // screen, code 2 only closes it, and any other code, such as a cancelled return, reloads the
      // list.
      if(resultCode == 1) {
        SDMBillCommunitiesActivity_Router.intent(this)
            .setDeviceType(1)
            .navigate();
        finish();
      } else if(resultCode == 2) {
        finish();
      } else {
        //刷新房源列表
        onRefresh();
      }
    }
  }

  @Override
  public void onBackPressed() {
    // While changes are unsaved, leaving needs confirmation. The confirm button calls the
    // superclass directly, so this check is not run again.
    if(hasUnsavedChanges) {
      AlertDialogs.showConfirmOrCancelDialog(this, "提示", "当前修改未保存，是否确认离开",
          false, "我确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              SDMReadingActivity.super.onBackPressed();
            }
          }, "再看看", null);
    } else {
      super.onBackPressed();

    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Stored under the key that onCreate reads back.
    outState.putSerializable("edit", editingRoom);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void init() {
    tvTitle.setText(title);
    otherFilterItem.setDefaultItemName("筛选");
    typeFilterItem.setChecked(false);
    otherFilterItem.setChecked(false);
    //设置toolbar
    ToolbarUtils.setupToolbar(this, toolbar, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onBackPressed();
          }
        });
    filterGroup.setOnItemCheckedChangedListener(this);

    rvData.setLayoutManager(new LinearLayoutManager(this));
    rvData.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,
        R.drawable.bg_item_divider));
    rvData.setHasFixedSize(true);
    rvData.setRefreshProgressStyle(22);  // 设置下拉刷新样式
    rvData.setLoadingMoreProgressStyle(7); // 设置上拉刷新样式
    rvData.setArrowImageView(R.drawable.iconfont_downgrey);
    rvData.setLoadingListener(this);

    // rooms and the adapter exist before the function check, so the adapter has a list even when
    // no load starts.
    rooms = new ArrayList<>();
    adapter = new ReadingAdapter();
    rvData.setAdapter(adapter);
    keyboardView.setKeyboardListener(this);
    typeFilterView.setListener(this);
    typeFilterItem.setExpandView(typeFilterView);

    otherFilterView.setDefaultLogStatus(logStatusFilter);
    otherFilterView.setDefaultBuildingOrFloor(buildingOrFloorFilter);
    otherFilterView.setCallback(this);
    otherFilterItem.setExpandView(otherFilterView);

    // Without this function code no presenter is created: the filters are hidden, the
    // no-permission view is shown and no load starts.
    if(hasFunction("4910003")) {
      presenter = new ReadingPresenter(this);
      statusView.showLoading();
      onRefresh();
    } else {
      filterGroup.setVisibility(View.GONE);
      statusView.showNoPermission();
    }
  }

  @Override
  public void onInputChanged(String val) {
    Log.d("SDMReadingActivity", "onInputChange,val:" + val);

    // Input arriving with no room focused is ignored.
    if(editingRoom == null) {
      return;
    }
    // Input equal to the value already being edited changes nothing.
    if(!val.equals(editingRoom.getEditValue())) {


      editingRoom.setCurrentInputValue(val);
      // The value is stored on the bean even when invalid, so the row shows it, but only a valid
      // value is cached and marks changes as unsaved.
      if(editingRoom.checkIsValidity()) {
        presenter.setCache(editingRoom.getRoomId(), editingRoom.getLastValue(),
          editingRoom.getThisValue());

        hasUnsavedChanges = true;
      }
      adapter.notifyDataSetChanged();

    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void searchResultFinish(PagerData<RoomNumberVo> result) {
    // Each result replaces both search fields, so an empty query and no data clear the narrowing
    // before the reload.
    roomNumber = null;
    roomId = null;

    if(!TextUtils.isEmpty(result.query)) {
      roomNumber = result.query;
    }

    RoomNumberVo data = result.data;
    if(data != null) {
      roomId = data.roomId;
    }

    onRefresh();
  }

  @Override
  public Context getContext() {
    return this;
  }

  /**
   * Row holder. Its fields are filled by the binding class, and each row writes into the
   * activity's editingRoom and keyboard.
   */
  class SDMReadingItemView extends RecyclerView.ViewHolder {

    @BindView(R2.id.ivStatus) ImageView ivStatus;
    @BindView(R2.id.tvRoomTitle) TextView tvRoomTitle;
    @BindView(R2.id.tvRoomSubTitle) TextView tvRoomSubTitle;
    @BindView(R2.id.edtLastValue) EditText edtLastValue;
    @BindView(R2.id.edtThisValue) EditText edtThisValue;
    @BindView(R2.id.llBodyLayout) LinearLayout llBodyLayout;

    @BindColor(R2.color.sdm_color_ff001d) int sdm_color_ff001d;
    @BindColor(R2.color.sdm_color_333333) int sdm_color_333333;


    private ReadingRoomBeanEx room;

    SDMReadingItemView(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // TYPE_NULL keeps the system soft keyboard from opening for these inputs; values come from
      // keyboardView instead.
      edtLastValue.setInputType(InputType.TYPE_NULL);
      edtThisValue.setInputType(InputType.TYPE_NULL);
    }

    public void bind(ReadingRoomBeanEx roomInfo) {
      this.room = roomInfo;

      ivStatus.setImageResource(room.getLogStatus() == 1 ? R.drawable.sdm_ic_reading_status2 : R.drawable.sdm_ic_reading_status1);
      tvRoomTitle.setText(room.getTitle());
      tvRoomSubTitle.setText(room.getSubTitle());
      edtLastValue.setText(room.getLastValue());
      edtThisValue.setText(room.getThisValue());
      edtThisValue.setTextColor(sdm_color_333333);

      //判断本次抄表是否小于上次抄表
      if(!TextUtils.isEmpty(room.getLastValue()) && !TextUtils.isEmpty(room.getThisValue())) {
        double lastValue =   Double.valueOf(room.getLastValue());
        double thisValue = Double.valueOf(room.getThisValue());
        if(thisValue < lastValue) {
          edtThisValue.setTextColor(sdm_color_ff001d);
        } else {
          edtThisValue.setTextColor(sdm_color_333333);
        }
      }

      // Rebinding reapplies the stored edit type, which also makes the row the editingRoom for
      // types 1 to 3.
      applyEditType(room.getEditType());

    }

    @OnTouch({R2.id.edtLastValue, R2.id.edtThisValue})
    protected boolean onTouch(EditText editText, MotionEvent event) {
      // Read up front for the deferred scroll below.
      final int position = room.getPosition();

      int inputType = editText.getInputType();
      // The input type is forced to TYPE_NULL for the duration of the touch and restored before
      // returning.
      editText.setInputType(InputType.TYPE_NULL);

      // Clears the old room's highlight when a different room is touched; touching the other input
      // of the same room keeps it.
      resetPreviousEdit();

      String val = editText.getText().toString();
      if(editText == edtLastValue) {
        applyEditType(2);
      } else {
        applyEditType(3);
      }

      // The list scrolls only when the keyboard was hidden, and the scroll is posted to run after
      // the visibility change.
      if(keyboardView.getVisibility() != View.VISIBLE) {
        keyboardView.setVisibility(View.VISIBLE);

        handler.post(new Runnable() {
          @Override
          public void run() {
            rvData.smoothScrollToPosition(position);
          }
        });
      }
      keyboardView.setInputText(val);
      editText.setInputType(inputType);
      // Returning false leaves the touch to the EditText's own handling.
      return false;
    }


    private void resetPreviousEdit() {
      if(editingRoom != null && editingRoom != room) {
        editingRoom.setEditType(0);
        adapter.notifyDataSetChanged();
      }
    }

    @OnClick(R2.id.llBodyLayout)
    void onDetail() {
      // Marks the row as viewed (type 1), so onActivityResult applies the detail result to this
      // room through editingRoom.
      resetPreviousEdit();

      applyEditType(1);
      hideKeyboard();
      keyboardView.setVisibility(View.GONE);

      SDMReadingDetailActivity_Router.intent(SDMReadingActivity.this)
          .withWegTypeId(deviceTypeId)
          .withTitle(room.getTitle())
          .withRoomId(room.getRoomId())
          .withLastValue(room.getLastValue())
          .withThisValue(room.getThisValue())
          .withRenter(room.getRenter())
          .startForResult(1);
    }

    private void applyEditType(int editType) {
      // The type is written to the bean first, so a later rebind restores the same look.
      room.setEditType(editType);

      switch(editType) {
        case 0:
          //清除状态
          edtThisValue.setBackgroundResource(R.drawable.sdm_bg_input_normal);
          edtLastValue.setBackgroundResource(R.drawable.sdm_bg_input_normal);
          llBodyLayout.setBackgroundResource(R.color.sdm_color_ffffff);
          break;
        case 1:
          editingRoom = room;
          //查看抄表详情
          edtThisValue.setBackgroundResource(R.drawable.sdm_bg_input_normal);
          edtLastValue.setBackgroundResource(R.drawable.sdm_bg_input_normal);
          llBodyLayout.setBackgroundResource(R.color.sdm_color_f2f7ff);
          break;
        case 2:
          editingRoom = room;
          //编辑上次抄表
          edtLastValue.setBackgroundResource(R.drawable.sdm_bg_input_focus);
          edtThisValue.setBackgroundResource(R.drawable.sdm_bg_input_normal);
          llBodyLayout.setBackgroundResource(R.color.sdm_color_f2f7ff);

          break;
        case 3:
          editingRoom = room;
          //编辑本次抄表
          edtThisValue.setBackgroundResource(R.drawable.sdm_bg_input_focus);
          edtLastValue.setBackgroundResource(R.drawable.sdm_bg_input_normal);
          llBodyLayout.setBackgroundResource(R.color.sdm_color_f2f7ff);
          break;

      }
    }
  }
}
