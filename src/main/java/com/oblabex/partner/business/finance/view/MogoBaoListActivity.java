/*
 * Runs a five-tab list screen (tab positions 0–4) with pull-to-refresh and a toolbar filter
 * action, and keeps one current ReqMoGoBaoList in `request` that every refresh sends out. Tab
 * changes, results from the filter screen and MoGoBaoListRefreshEvent all rebuild or replace that
 * request. The remembered channel `mgbChannel` and the `needRefreshChannel` flag are copied into
 * each rebuilt request. onRefresh posts the request on EventBus as the refresh event for the
 * current tab. The MogoBaoListUiUpdate methods feed the spinner state, the partner channel list
 * and the request back in, and the getters read the same state out.
 */
package com.oblabex.partner.business.finance.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.Logger;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.finance.MogoBaoPagerAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.constant.ActivityActions.RouteConstants;
import com.oblabex.partner.business.finance.view.fragment.MogoBaoListUiUpdate;
import com.oblabex.partner.model.event.MoGoBaoAllFragmentRefreshEvent;
import com.oblabex.partner.model.event.MoGoBaoBoughtFragmentRefreshEvent;
import com.oblabex.partner.model.event.MoGoBaoCheckingFragmentRefreshEvent;
import com.oblabex.partner.model.event.MoGoBaoListRefreshEvent;
import com.oblabex.partner.model.event.MoGoBaoPassedFragmentRefreshEvent;
import com.oblabex.partner.model.event.MoGoBaoRefusedFragmentRefreshEvent;
import com.oblabex.partner.model.finance.OtherParam;
import com.oblabex.partner.model.finance.ReqMoGoBaoList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MogoBaoListActivity extends BaseActivity implements
    SwipeRefreshLayout.OnRefreshListener, MogoBaoListUiUpdate {
  @BindView(R.id.tool_bar)
  Toolbar toolBar;
  @BindView(R.id.tab_layout)
  TabLayout tabLayout;
  @BindView(R.id.app_bar_layout)
  AppBarLayout appBarLayout;
  @BindView(R.id.main_vp_container)
  ViewPager mainVpContainer;
  @BindView(R.id.coordinator_layout)
  CoordinatorLayout coordinatorLayout;
  @BindView(R.id.refresh_layout)
  SwipeRefreshLayout refreshLayout;
  /**
   * Index of the current tab, from 0 to 4. It picks both the statusGroup in the request builders
   * and which event onRefresh posts; any other value gives a request without a statusGroup and
   * posts no event.
   */
  private int tabPosition;
  /**
   * Null until onCreateOptionsMenu runs, so both icon methods do nothing before the menu exists.
   */
  Menu menu;
  /**
   * Starts true in initView and is cleared by setOtherParam once a usable channel list arrives.
   * While it is true, every built request carries needRefreshChannel = true.
   */
  private Boolean needRefreshChannel;
  /**
   * Remembered channel; null means none is known. Both request builders prefer it over the channel
   * already in `request`.
   */
  private Integer mgbChannel;
  /**
   * Null until setOtherParam is called. The filter action and the selected filter icon both need
   * its landloardMgbChannels list.
   */
  private OtherParam otherParam;
  private ReqMoGoBaoList request;
  /**
   * Set while onEventMainThread switches tabs, so the tab listener skips rebuilding the request
   * that the event has just installed.
   */
  private boolean fromEventBus;
  private MogoBaoPagerAdapter pagerAdapter;
  /**
   * True from initView until the first onResume, so the tab selection caused by setCurrentItem in
   * initView does not replace the request taken from the intent.
   */
  private boolean suppressTabSelect;

  /**
   * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is between those
   * two calls.
   */
  public static MogoBaoListActivity instance;

  /**
   * initView reads the tab back with a default of 0. The request is read as a Serializable extra
   * and may be null.
   */
  public static Intent newIntent(Context context, int tabPosition, ReqMoGoBaoList baoList) {
    Intent intent = new Intent(context, MogoBaoListActivity.class);
    intent.putExtra("tab_position", tabPosition);//跳转tab
    intent.putExtra("mgblist_req", baoList);//mgblist_req
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mogo_bao_list);
    ButterKnife.bind(MogoBaoListActivity.this);
    // Pairs with the unregister in onDestroy. MoGoBaoListRefreshEvent reaches onEventMainThread
    // only while this activity is registered.
    EventBus.getDefault().register(this);
    instance = this;
    initView();
  }

  private void initView() {
    suppressTabSelect = true;
    needRefreshChannel = true;
    fromEventBus = false;
    tabPosition = getIntent().getIntExtra("tab_position", 0);
    request = (ReqMoGoBaoList) getIntent().getSerializableExtra("mgblist_req");
    // Only a positive channel is remembered; a null request, or a channel that is null or at most
    // 0, leaves mgbChannel null.
    if (request != null && request.mgbChannel != null && request.mgbChannel > 0) {
      //用于接收上一页传来得到 mgbchannel 并记录
      mgbChannel = request.mgbChannel;
    }
    setupToolbar("蘑菇宝", toolBar);
    refreshLayout.setOnRefreshListener(this);
    pagerAdapter = new MogoBaoPagerAdapter(getSupportFragmentManager());
    mainVpContainer.setAdapter(pagerAdapter);
    // Links the tabs to the pager, so selecting a tab moves the page and swiping the page selects
    // the tab.
    tabLayout.setupWithViewPager(mainVpContainer);
    mainVpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override public void onPageSelected(int position) {
      }

      // Pull-to-refresh is turned off while a page is being dragged, so a sideways swipe is not
      // also read as a refresh, and it is turned back on at idle. The settling state leaves it
      // unchanged.
      @Override public void onPageScrollStateChanged(int state) {
        switch (state) {
          case ViewPager.SCROLL_STATE_DRAGGING:
            refreshLayout.setEnabled(false);
            break;
          case ViewPager.SCROLL_STATE_IDLE:
            refreshLayout.setEnabled(true);
          default:
            break;
        }
      }
    });

    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      // A user tab change records the new position and rebuilds a default request, which drops
      // every filter. It does not refresh by itself.
      @Override public void onTabSelected(TabLayout.Tab tab) {
        if (!suppressTabSelect) {
          if (!fromEventBus) {
            Logger.logDebug(tag, "onTabSelected ==fromEventBus == " + "false");
            tabPosition = tab.getPosition();
            prepareDefaultRequest();
            updateFilterIcon();
          } else {
            Logger.logDebug(tag, "onTabSelected ==fromEventBus == " + "true");
            //MoGoBaoListRefreshEvent 之后不用再走这里的刷新
            fromEventBus = false;
          }
        }
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override public void onTabReselected(TabLayout.Tab tab) {
      }
    });
    // Runs while suppressTabSelect is still true, so the listener ignores it and the intent's
    // request stays in place.
    mainVpContainer.setCurrentItem(tabPosition);
  }

  @Override protected void onResume() {
    super.onResume();
    // From the first resume on, tab selections rebuild the request; later resumes leave the flag
    // false.
    suppressTabSelect = false;
  }

  /**
   * Saves the menu so the icon methods can find the filter item later, then sets its icon from the
   * current request.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    MogoBaoListActivity.this.menu = menu;
    getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
    refreshFilterIconState();
    return true;
  }

  /**
   * Shows the selected icon only when there are two or more partner channels and the remembered
   * channel is 1. Example: two channels and mgbChannel 3, the default from setOtherParam, give the
   * plain icon.
   */
  private void updateFilterIcon() {
    if (menu != null) {
      MenuItem menuItem = menu.findItem(R.id.action_operate);
      if (menuItem != null && otherParam != null && otherParam.landloardMgbChannels != null && otherParam.landloardMgbChannels.size() > 1 && mgbChannel == 1) {
        menuItem.setIcon(R.mipmap.icon_filter_selected);
      } else {
        menuItem.setIcon(R.mipmap.icon_filter);
      }
    }
  }

  /**
   * Checks the request fields in a fixed order, and the first active filter shows the selected
   * icon and returns. Example: communityId 5 wins at once, while a request with status 1, flag 3,
   * no dates and no community falls through to the plain icon.
   */
  private void refreshFilterIconState() {
    if (menu != null) {
      MenuItem menuItem = menu.findItem(R.id.action_operate);
      if (menuItem != null) {
        if (request != null) {
          //直辖小区
          if (request.communityId != null && request.communityId > 0) {
            menuItem.setIcon(R.mipmap.icon_filter_selected);
            return;
          }
          //允许筛选模式
          if (request.mgbChannel != null
              && otherParam != null
              && otherParam.landloardMgbChannels != null
              && otherParam.landloardMgbChannels.size() > 1
              && request.mgbChannel == 1) {
            menuItem.setIcon(R.mipmap.icon_filter_selected);
            return;
          }
          if (!TextUtils.isEmpty(request.contractStartDateMax)
              || !TextUtils.isEmpty(request.contractStartDateMin)) {
            menuItem.setIcon(R.mipmap.icon_filter_selected);
            return;
          }

          //付款类型
          if (request.renterBillOwedFlag != null && request.renterBillOwedFlag != 3) {
            menuItem.setIcon(R.mipmap.icon_filter_selected);
            return;
          }
          // Status must be above 1 here, while prepareFilteredRequest keeps any status above 0. A
          // status of 1 therefore stays in requests but leaves the icon plain.
          if (request.status != null && request.status > 1) {
            menuItem.setIcon(R.mipmap.icon_filter_selected);
            return;
          }
        }
        menuItem.setIcon(R.mipmap.icon_filter);
      }
    }
  }

  @Override @Instrumented public boolean onOptionsItemSelected(MenuItem item) {
    VdsAgent.onOptionsItemSelected(this, item);
    // Opening the filter screen needs at least one partner channel, while the selected icon needs
    // two. The current request and otherParam are passed along with request code 1, and super
    // still runs for every item.
    if (item.getItemId() == R.id.action_operate
        && request != null
        && otherParam != null
        &&
        otherParam.landloardMgbChannels != null
        && otherParam.landloardMgbChannels.size() > 0) {
      Intent intent = new Intent(RouteConstants.FILTER_ACTION);
      intent.putExtra("filter_data", request);
      intent.putExtra("mgbChannelList", otherParam);
      startActivityForResult(intent, 1);
    }
    boolean handled = super.onOptionsItemSelected(item);
    VdsAgent.handleClickResult(new Boolean(handled));
    return handled;
  }

  /**
   * The request code is not checked, so any RESULT_OK with data replaces the request. If
   * filter_data is missing, request becomes null and onRefresh falls back to a default request.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && data != null) {
      request = (ReqMoGoBaoList) data.getSerializableExtra("filter_data");
      if (request != null && request.mgbChannel != null) {
        mgbChannel = request.mgbChannel;
      }
      refreshFilterIconState();
      onRefresh();
    }
  }

  /**
   * Called by the swipe gesture and after filtering. It rebuilds the request from the kept filters
   * and the current tab, then posts the matching event. Example: tab 2 gives statusGroup 11 and a
   * MoGoBaoRefusedFragmentRefreshEvent.
   */
  @Override public void onRefresh() {
    prepareFilteredRequest();
    if (tabPosition == 0) {
      EventBus.getDefault().post(new MoGoBaoAllFragmentRefreshEvent(true, request));
    } else if (tabPosition == 1) {
      EventBus.getDefault().post(new MoGoBaoCheckingFragmentRefreshEvent(true, request));
    } else if (tabPosition == 2) {
      EventBus.getDefault().post(new MoGoBaoRefusedFragmentRefreshEvent(true, request));
    } else if (tabPosition == 3) {
      EventBus.getDefault().post(new MoGoBaoPassedFragmentRefreshEvent(true, request));
    } else if (tabPosition == 4) {
      EventBus.getDefault().post(new MoGoBaoBoughtFragmentRefreshEvent(true, request));
    }
  }

  @Override public void setRefreshing(boolean refreshing) {
    refreshLayout.setRefreshing(refreshing);
  }

  /**
   * A null param is ignored. A single channel with a positive id becomes mgbChannel and overwrites
   * any earlier value. Several channels keep the remembered one, or default it to 3. An empty
   * list, or a single channel with a null or non-positive id, leaves both the flag and the channel
   * as they were.
   */
  @Override public void setOtherParam(OtherParam param) {
    if (param != null) {
      this.otherParam = param;
      if (param.landloardMgbChannels != null) {
        //只有一个合作方时直接使用它的渠道
        if (otherParam.landloardMgbChannels.size() == 1
            && otherParam.landloardMgbChannels.get(0).mgbChannelId != null
            &&
            otherParam.landloardMgbChannels.get(0).mgbChannelId > 0) {
          needRefreshChannel = false;
          mgbChannel = param.landloardMgbChannels.get(0).mgbChannelId;
        } else if (otherParam.landloardMgbChannels.size() > 1) {
          needRefreshChannel = false;
          if (mgbChannel == null) {
            mgbChannel = 3;
          }
        }
      }
    }
  }

  /**
   * Replaces the request as given, without rebuilding it; only the icon is recalculated.
   */
  @Override public void setRequest(ReqMoGoBaoList req) {
    this.request = req;
    refreshFilterIconState();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    instance = null;
  }

  @Subscribe
  public void onEventMainThread(MoGoBaoListRefreshEvent event) {
    //根据选中tab的 statusGroup 去初始化request 并刷新标题icon ，以及切换tab
    if (event != null && event.isRefresh) {
      Logger.logDebug(tag, "MoGoBaoListRefreshEvent ===== MoGoBaoListRefreshEvent");
      fromEventBus = true;
      if (event.req != null) {
        request = event.req;
        // A positive channel in the event replaces the remembered one. Otherwise the remembered
        // channel is written into `request`, which is the same object as event.req, so the event's
        // request changes too.
        if (event.req.mgbChannel != null && event.req.mgbChannel > 0) {
          mgbChannel = event.req.mgbChannel;
        } else if (mgbChannel != null && mgbChannel > 0) {
          //沿用已记录的渠道
          request.mgbChannel = mgbChannel;
        }
        // This only ever sets the request's needRefreshChannel to true and never clears it.
        if (needRefreshChannel != null && needRefreshChannel) {
          request.needRefreshChannel = true;
        }
      } else {
        prepareDefaultRequest();
      }

      updateFilterIcon();

      tabPosition = event.tabPosition;
      // If the position changes the tab, the listener sees fromEventBus and clears it instead of
      // rebuilding the request. The same position selects nothing.
      mainVpContainer.setCurrentItem(tabPosition);
      // The tab callback runs synchronously or not at all, so the flag is cleared here.
      fromEventBus = false;
    }
  }

  /**
   * Copies into a fresh request only the filter fields that hold a value, resets pageNo to 1 and
   * sets statusGroup from the tab; any other field of the old request is dropped. Example:
   * communityId 0, flag 3, status 2 on tab 3 give status 2, statusGroup 12 and pageNo 1. With no
   * request, a default one is built.
   */
  public void prepareFilteredRequest() {
    if (request != null) {
      ReqMoGoBaoList oldRequest = request;
      ReqMoGoBaoList newRequest = new ReqMoGoBaoList();
      if (oldRequest.communityId != null && oldRequest.communityId > 0) {
        //直辖小区
        newRequest.communityId = oldRequest.communityId;
      }
      if (!TextUtils.isEmpty(oldRequest.contractStartDateMax)) {
        newRequest.contractStartDateMax = oldRequest.contractStartDateMax;
      }
      if (!TextUtils.isEmpty(oldRequest.contractStartDateMin)) {
        newRequest.contractStartDateMin = oldRequest.contractStartDateMin;
      }
      if (oldRequest.renterBillOwedFlag != null && 3 != oldRequest.renterBillOwedFlag) {
        //付款异常
        newRequest.renterBillOwedFlag = oldRequest.renterBillOwedFlag;
      }
      if (oldRequest.status != null && oldRequest.status > 0) {
        //合同出租状态
        newRequest.status = oldRequest.status;
      }
      if (needRefreshChannel != null && needRefreshChannel) {
        //channel 填充状态
        newRequest.needRefreshChannel = true;
      }
      //优先使用已记录的渠道
      if (mgbChannel != null) {
        newRequest.mgbChannel = mgbChannel;
      } else if (request.mgbChannel != null) {
        newRequest.mgbChannel = oldRequest.mgbChannel;
      }
      newRequest.pageNo = 1;
      // statusGroup = status，用于定位当前是在哪个tab页面
      if (tabPosition == 0) {
        //全部 1
        newRequest.statusGroup = 1;
      } else if (tabPosition == 1) {
        //待审核 10
        newRequest.statusGroup = 10;
      } else if (tabPosition == 2) {
        //未通过 11
        newRequest.statusGroup = 11;
      } else if (tabPosition == 3) {
        //待购买 12
        newRequest.statusGroup = 12;
      } else if (tabPosition == 4) {
        //已购买 13
        newRequest.statusGroup = 13;
      }
      request = new ReqMoGoBaoList();
      request = newRequest;
    } else {
      prepareDefaultRequest();
    }
  }

  //按当前tab构建默认请求，并带上已记录的渠道
  public void prepareDefaultRequest() {
    ReqMoGoBaoList newRequest = new ReqMoGoBaoList();
    newRequest.pageNo = 1;
    if (mgbChannel != null) {
      newRequest.mgbChannel = mgbChannel;
    }
    if (needRefreshChannel != null && needRefreshChannel) {
      newRequest.needRefreshChannel = true;
    }
    // statusGroup = status，用于定位当前是在哪个tab页面
    if (tabPosition == 0) {
      //全部 1
      newRequest.statusGroup = 1;
    } else if (tabPosition == 1) {
      //待审核 10
      newRequest.statusGroup = 10;
    } else if (tabPosition == 2) {
      //未通过 11
      newRequest.statusGroup = 11;
    } else if (tabPosition == 3) {
      //待购买 12
      newRequest.statusGroup = 12;
    } else if (tabPosition == 4) {
      //已购买 13
      newRequest.statusGroup = 13;
    }
    request = new ReqMoGoBaoList();
    request = newRequest;
  }

  public Boolean getNeedRefreshChannel() {
    return needRefreshChannel;
  }

  public Integer getMgbChannel() {
    return mgbChannel;
  }

  /**
   * Returns the activity's own object, so changes made by a caller change the request that the
   * next refresh starts from.
   */
  public ReqMoGoBaoList getRequest() {
    return request;
  }
}
