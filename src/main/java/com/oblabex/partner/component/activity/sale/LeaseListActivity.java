/*
 * Shows the lease list as a local H5 page inside a BridgeManagerView and routes the page's
 * requests to native screens. onCreate binds the views, injects params from the route, registers
 * on the EventBus and then builds the web view. Building it sends the starting tab, registers
 * handlers that open lease detail, evaluation and the two checkout screens, and ties
 * pull-to-refresh and toolbar visibility to scrolling. The filter menu and returned activity
 * results feed back into the page through callHandler, while a RefreshEvent or a revoked surrender
 * application reloads it. params is read by updateFilterIcon, the filter screen and setupWebView,
 * so it must be injected before any of them runs.
 */
package com.oblabex.partner.component.activity.sale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.android.hybrid.jsbridge.BridgeHandler;
import com.oblabex.android.hybrid.jsbridge.BridgeWebView;
import com.oblabex.android.hybrid.jsbridge.CallBackFunction;
import com.oblabex.android.hybrid.jsbridge.ObservableWebView;
import com.oblabex.android.hybrid.jsbridge.ScrollState;
import com.oblabex.android.hybrid.jsbridge.ScrollViewCallbacks;
import com.oblabex.android.hybrid.jsbridge.view.BridgeManagerView;
import com.oblabex.android.route.core.RouteHelper;
import com.oblabex.partner.R;
import com.oblabex.partner.api.order.SignedOrderService;
import com.oblabex.partner.base.component.BaseActivity2;
import com.oblabex.partner.base.config.route.RouteConstants;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.ApiResultFilter;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.common.util.DateUtils;
import com.oblabex.partner.common.util.JsonUtils;
import com.oblabex.partner.common.util.LogUtils;
import com.oblabex.partner.utils.DialogUtils;
import com.oblabex.partner.model.event.RefreshEvent;
import com.oblabex.partner.model.params.LeaseListParams;
import com.oblabex.partner.model.sales.CheckoutFunctionModel;
import com.oblabex.partner.model.sales.LeaseDetail;
import com.oblabex.partner.model.sales.LeaseFilterDataVo;
import com.oblabex.partner.model.sales.ReqSignedOrderId;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 租约列表
 */

public class LeaseListActivity extends BaseActivity2 {
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.swipe_refresh)
  SwipeRefreshLayout swipeRefresh;

  /**
   * Assigned in setupWebView; getObservableWebView reads its current web view, so nothing may call
   * that before setupWebView has run.
   */
  BridgeManagerView bridgeManagerView;

  /**
   * Set by RouteHelper.inject through the route binder; tab_position picks the page's first tab
   * and reqParams holds the active filter.
   */
  LeaseListParams params;

  public static String evaluateType = "evaluate";
  public static String runoutType = "runout";
  public static String alreadyDueType = "alreadyDue";
  public static String checkoutType = "checkout";

  /**
   * Gives the base class the web view that bridgeManagerView currently shows.
   */
  @Override
  public BridgeWebView getWebView() {
    return getObservableWebView();
  }

  /**
   * Serialises params with toJson under the params extra, which is the key the route binder parses
   * back into this field; params must not be null.
   */
  public static Intent newIntent(Context context, LeaseListParams params) {
    Intent intent = new Intent(context, LeaseListActivity.class);
    intent.putExtra("params", params.toJson());
    return intent;
  }

  /**
   * Kept from onCreateOptionsMenu so updateFilterIcon can change the filter icon; null until the
   * menu has been created.
   */
  Menu menu;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_lease_list_webview);
    ButterKnife.bind(this);
    // Must run before updateFilterIcon and setupWebView, because both read params.
    RouteHelper.inject(this);

    // Paired with unregister in onDestroy; the refresh method below receives the events.
    EventBus.getDefault().register(this);

    // If the menu has not been created yet this returns without effect; onCreateOptionsMenu calls
    // it again once the menu exists.
    updateFilterIcon();
    setupWebView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the destroyed activity from receiving further RefreshEvent posts.
    EventBus.getDefault().unregister(this);
  }

  private void setupWebView() {
    initToolbar("租约列表", toolbar);
    bridgeManagerView = (BridgeManagerView) findViewById(R.id.webView);
    initBridgeView(bridgeManagerView, "file:///android_asset/build/sales/lease.html");
    getObservableWebView().setDefaultHandler(getDefaultHandler());
    // The page always gets a tabPosition call; a missing tab position is sent as an empty string
    // rather than null.
    if (params.tab_position != null) {
      getObservableWebView().callHandler("tabPosition", params.tab_position, null);
    } else {
      getObservableWebView().callHandler("tabPosition", "", null);
    }

    //租约详情跳转页面
    getObservableWebView().registerHandler("leaseDetail", new BridgeHandler() {
      @Override
      public void handle(String handlerName, String data, CallBackFunction function) {
        // data is the sign order id sent by the page; request code 2 makes onActivityResult
        // forward the returned signOrderId to the page's cancelLeaseSuccess handler.
        Intent intent = new Intent(LeaseListActivity.this, LeaseDetailActivity.class);
        intent.putExtra("signOrderId", data);
        startActivityForResult(intent, 2);
      }
    })

        //去处理跳转页面
        .registerHandler("leaseDetailAuto", new BridgeHandler() {
          @Override
          public void handle(String handlerName, String data, CallBackFunction function) {
            Intent intent = new Intent(LeaseListActivity.this, LeaseDetailActivity.class);
            intent.putExtra("signOrderId", data);
            // The auto extra is the only difference from the leaseDetail handler.
            intent.putExtra("auto", "auto");
            startActivityForResult(intent, 2);
          }
        })

        //订单评价跳转页面
        .registerHandler("toEvaluate", new BridgeHandler() {
          @Override
          public void handle(String handlerName, String data, CallBackFunction function) {
            // Started by action string rather than by class, and it shares request code 2 with the
            // detail screens.
            Intent intent = new Intent(RouteConstants.ACTION_ORDER_EVALUATE);
            intent.putExtra("signOrderId", data);
            startActivityForResult(intent, 2);
          }
        })

        .getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
      @Override
      public void onScrollChanged() {
        // Pull-to-refresh is enabled only while the page is scrolled to the very top, so a
        // downward swipe inside scrolled content scrolls the page instead of refreshing it.
        if (getObservableWebView().getScrollY() == 0) {
          swipeRefresh.setEnabled(true);
        } else {
          swipeRefresh.setEnabled(false);
        }
      }
    });

    //弹窗选择一个退房操作  单选 多选
    getObservableWebView().registerHandler("roomCheckout", new BridgeHandler() {
      @Override
      public void handle(String handlerName, String data, CallBackFunction function) {
        // data is a JSON object whose value key holds a LeaseDetail and whose checkout key holds a
        // list of CheckoutFunctionModel; when toMap returns null, nothing happens.
        final Map<String, String> map = JsonUtils.toMap(data);
        if (map != null) {
          final LeaseDetail leaseDetail = getGson().fromJson(map.get("value"), LeaseDetail.class);
          List<CheckoutFunctionModel> checkList = getGson().fromJson(map.get("checkout"), new TypeToken<List<CheckoutFunctionModel>>() {
          }.getType());
          Log.e(TAG, "handler: " + leaseDetail + "ss" + checkList);
          showCheckoutOptions(checkList, leaseDetail);
        }
      }
    })

        //点击去处理按钮，限时线上房源与其他房源弹出不同的提示框
        .registerHandler("dealRoomCheckout", new BridgeHandler() {
          @Override
          public void handle(String handlerName, String data, CallBackFunction function) {
            // Picks one of two dialogs from the lease flags; in both, the checkout list is parsed
            // only when the confirm button is tapped.
            final Map<String, String> map = JsonUtils.toMap(data);
            final LeaseDetail leaseDetail = getGson().fromJson(map.get("value"), LeaseDetail.class);
            if (leaseDetail != null) {
              //线上房源+限时房源
              if (leaseDetail.forceCheckOut && leaseDetail.mogoBao) {
                // An empty applyDate picks the no-date string; otherwise applyDate is substituted
                // into the format string's placeholder.
                String message = TextUtils.isEmpty(leaseDetail.surrenderInfo.applyDate)
                    ? getResources().getString(R.string.lease_force_check_out_info_no_date)
                    : String.format(getResources().getString(R.string.lease_force_check_out_info), leaseDetail.surrenderInfo.applyDate);

                DialogUtils.showOptionDialog(LeaseListActivity.this, "提示", message, true,
                    "去处理", new View.OnClickListener() {
                      @Override
                      @Instrumented
                      public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        final List<CheckoutFunctionModel> checkList = getGson().fromJson(map.get("checkout"), new TypeToken<List<CheckoutFunctionModel>>() {
                        }.getType());
                        showCheckoutOptions(checkList, leaseDetail);
                      }
                    },
                    "取消",
                    null);
              } else {
                String message = TextUtils.isEmpty(leaseDetail.surrenderInfo.applyDate)
                    ? getResources().getString(R.string.lease_apply_for_check_out_info_no_date)
                    : String.format(getResources().getString(R.string.lease_apply_for_check_out_info), leaseDetail.surrenderInfo.applyDate);

                DialogUtils.showOptionDialog(LeaseListActivity.this, "提示", message, true,
                    "同意申请", new View.OnClickListener() {
                      @Override
                      @Instrumented
                      public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        final List<CheckoutFunctionModel> checkList = getGson().fromJson(map.get("checkout"), new TypeToken<List<CheckoutFunctionModel>>() {
                        }.getType());
                        showCheckoutOptions(checkList, leaseDetail);
                      }
                    },
                    "撤销申请",
                    new View.OnClickListener() {
                      @Override
                      @Instrumented
                      public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Revoking asks the server to cancel the surrender application; the page
                        // reloads only when that call succeeds.
                        cancelApply(leaseDetail.signedOrderId);
                      }
                    });
              }
            }
          }
        })
        //正常退房
        .registerHandler("accountRoomCheckout", new BridgeHandler() {
          @Override
          public void handle(String handlerName, String data, CallBackFunction function) {
            // Here data is the LeaseDetail JSON itself, not the wrapper map used by the other
            // checkout handlers, and the extras sent match those of startNormalCheckout.
            LeaseDetail leaseDetail = getGson().fromJson(data, LeaseDetail.class);
            if (leaseDetail != null) {
              Intent intent = new Intent(LeaseListActivity.this, LeaseNormalCheckoutActivity.class);
              intent.putExtra("signedOrderId", leaseDetail.signedOrderId);
              intent.putExtra("roomAddress", leaseDetail.roomAddress);
              intent.putExtra("renterName", leaseDetail.renterName);
              intent.putExtra("applyId", leaseDetail.surrenderInfo.applyId);
              intent.putExtra("applyDate", leaseDetail.surrenderInfo.applyDate);
              intent.putExtra("acceptDate", leaseDetail.acceptDate);
              intent.putExtra("renterPhone", leaseDetail.renterPhone);
              intent.putExtra("signedStartDate", leaseDetail.signedStartDate);
              intent.putExtra("signedEndDate", leaseDetail.signedEndDate);
              startActivity(intent);
            }
          }
        });

    setupSwipeRefresh(swipeRefresh, getObservableWebView());

    // Releasing after an upward scroll hides the toolbar and after a downward scroll shows it,
    // each only from the opposite state, so repeated gestures in one direction change nothing.
    getObservableWebView().setScrollViewCallbacks(new ScrollViewCallbacks() {
      @Override
      public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        if (scrollState == ScrollState.UP) {
          if (isToolbarShown(toolbar)) {
            hideToolbar(toolbar, swipeRefresh);
          }
        } else if (scrollState == ScrollState.DOWN) {
          if (isToolbarHidden(toolbar)) {
            showToolbar(toolbar, swipeRefresh);
          }
        }
      }

      @Override
      public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

      }

      @Override
      public void onDownMotionEvent() {

      }
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Storing the menu lets updateFilterIcon, called here and again after a filter result, reflect
    // the current filter.
    this.menu = menu;
    getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
    updateFilterIcon();
    return true;
  }

  @Override
  @Instrumented
  public boolean onOptionsItemSelected(MenuItem item) {
    VdsAgent.onOptionsItemSelected(this, item);
    //筛选
    if (item.getItemId() == R.id.action_operate) {
      Intent intent = new Intent(RouteConstants.ACTION_LEASE_FILTER);
      Bundle bundle = new Bundle();
      bundle.putSerializable("filter_data", params.reqParams);
      intent.putExtras(bundle);
      startActivityForResult(intent, 1);
    }
    // super still runs for every item, the filter item included, and its result is what gets
    // reported to VdsAgent and returned.
    boolean handled = super.onOptionsItemSelected(item);
    VdsAgent.handleClickResult(new Boolean(handled));
    return handled;
  }

  /**
   * Valid only after setupWebView has assigned bridgeManagerView.
   */
  public ObservableWebView getObservableWebView() {
    return bridgeManagerView.getCurrentWebView();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK are dropped, so data is only read when a screen returned
    // success.
    if (resultCode != Activity.RESULT_OK)
      return;

    switch (requestCode) {
      //筛选
      case 1: {
        Bundle bundle = data.getExtras();
        // Replaces the filter with what the filter screen returned, then refreshes the icon and
        // sends the filter as JSON to the page's filterData handler.
        params.reqParams = (LeaseFilterDataVo) bundle.getSerializable("filter_data");
        updateFilterIcon();

        String filterData = getGson().toJson(params.reqParams);

        LogUtils.d(TAG, filterData);
        getObservableWebView().callHandler("filterData", filterData, null);
        break;
      }

      //由订单详情页取消出租后列表返回给js参数
      case 2:
        // Every screen started with request code 2 lands here and sends its signOrderId extra,
        // null if absent, to the page.
        getObservableWebView().callHandler("cancelLeaseSuccess", data.getStringExtra("signOrderId"), null);
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresh(RefreshEvent event) {
    LogUtils.d(TAG, "EventBus.refresh:" + event);
    // Only events whose isRefresh is true reload the page; delivery is on the main thread, as the
    // annotation requires.
    if (event != null && event.isRefresh()) {
      getObservableWebView().reloadPage();
    }
  }

  private void updateFilterIcon() {
    if (menu != null) {
      MenuItem filter = menu.findItem(R.id.action_operate);
      if (filter != null) {
        // The selected icon shows when any of six filter fields is set: a non-zero communityId, a
        // non-empty roomAddress or any of four date bounds, e.g. only signedEndTimeEnd set still
        // counts as filtered; null reqParams shows the plain icon.
        if (params.reqParams != null
            && (params.reqParams.communityId != 0
            || !TextUtils.isEmpty(params.reqParams.roomAddress)
            || !TextUtils.isEmpty(params.reqParams.signedStartTimeStart)
            || !TextUtils.isEmpty(params.reqParams.signedStartTimeEnd)
            || !TextUtils.isEmpty(params.reqParams.signedEndTimeStart)
            || !TextUtils.isEmpty(params.reqParams.signedEndTimeEnd))) {
          filter.setIcon(R.mipmap.icon_filter_selected);
        } else {
          filter.setIcon(R.mipmap.icon_filter);
        }
      }
    }
  }

  private void cancelApply(String signOrderId) {
    // The string id goes through DateUtils.toInt before the request is built; the chain applies d,
    // a and b as they stand with an ApiResultFilter, a ResponseTransformer and an
    // ActivitySubscriber, and only onSuccess reloads the page.
    ApiClient.create(SignedOrderService.class).cancelSurrenderApply(new ReqSignedOrderId(DateUtils.toInt((Object) signOrderId)))
        .d(new ApiResultFilter()).a(new ResponseTransformer())
        .b(new ActivitySubscriber<Object>(this) {
          @Override
          public void onSuccess(Object o) {
            getObservableWebView().reloadPage();
          }
        });
  }

  /**
   * With exactly one option the matching screen opens at once and no dialog appears. With more
   * options, an action named 挂账退房 sets the hangup listener, any other name sets the normal
   * listener, and a later option of the same kind replaces the earlier listener. For example,
   * [normal, 挂账退房, normal] sets both listeners and the loop ends at the second item. A null or
   * empty list shows the dialog with both listeners null.
   */
  private void showCheckoutOptions(List<CheckoutFunctionModel> checkList, final LeaseDetail leaseDetail) {
    View.OnClickListener hangupCheckoutListener = null;
    View.OnClickListener normalCheckoutListener = null;
    if (checkList != null && checkList.size() > 0) {
      for (CheckoutFunctionModel model : checkList) {
        // checkList.size() never changes inside the loop, so this branch either runs on the first
        // item or never runs at all.
        if (checkList.size() <= 1) {
          if (TextUtils.equals(model.actionName, "挂账退房")) {
            startHangupCheckout(leaseDetail);
          } else {
            startNormalCheckout(leaseDetail);
          }
          return;
        }

        // The scan stops at a 挂账退房 option once normalCheckoutListener is also set.
        if (TextUtils.equals(model.actionName, "挂账退房")) {
          hangupCheckoutListener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
              VdsAgent.onClick(this, v);
              startHangupCheckout(leaseDetail);
            }
          };
          //找到挂账退房后结束遍历
          if (normalCheckoutListener != null) {
            break;
          }
        } else {
          normalCheckoutListener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
              VdsAgent.onClick(this, v);
              startNormalCheckout(leaseDetail);
            }
          };
        }
      }
    }

    // Either listener may be null when the list contained no option of that kind.
    DialogUtils.showCheckoutTypeDialog(this, hangupCheckoutListener, normalCheckoutListener);
  }

  /**
   * Sends the same extras as startNormalCheckout except the signed start and end dates;
   * leaseDetail.surrenderInfo must be non-null because it is dereferenced here.
   */
  private void startHangupCheckout(LeaseDetail leaseDetail) {
    Intent intent = new Intent(LeaseListActivity.this, LeaseHangupCheckoutActivity.class);
    intent.putExtra("signedOrderId", leaseDetail.signedOrderId);
    intent.putExtra("roomAddress", leaseDetail.roomAddress);
    intent.putExtra("renterName", leaseDetail.renterName);
    intent.putExtra("applyId", leaseDetail.surrenderInfo.applyId);
    intent.putExtra("applyDate", leaseDetail.surrenderInfo.applyDate);
    intent.putExtra("acceptDate", leaseDetail.acceptDate);
    intent.putExtra("renterPhone", leaseDetail.renterPhone);
    startActivity(intent);
  }

  private void startNormalCheckout(LeaseDetail leaseDetail) {
    Intent intent = new Intent(LeaseListActivity.this, LeaseNormalCheckoutActivity.class);
    intent.putExtra("signedOrderId", leaseDetail.signedOrderId);
    intent.putExtra("roomAddress", leaseDetail.roomAddress);
    intent.putExtra("renterName", leaseDetail.renterName);
    intent.putExtra("applyId", leaseDetail.surrenderInfo.applyId);
    intent.putExtra("applyDate", leaseDetail.surrenderInfo.applyDate);
    intent.putExtra("acceptDate", leaseDetail.acceptDate);
    intent.putExtra("renterPhone", leaseDetail.renterPhone);
    intent.putExtra("signedStartDate", leaseDetail.signedStartDate);
    intent.putExtra("signedEndDate", leaseDetail.signedEndDate);
    startActivity(intent);
  }
}
