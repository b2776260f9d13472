/*
 * Shows one lease (signed order) as a bundled local H5 page inside a bridge web view and links
 * that page to native screens. After the page loads, the activity pushes the order id and a
 * starting tab to the page, then registers named JS handlers; each handler parses the page's JSON
 * payload and opens a native screen, shows a dialog, or calls the presenter. Presenter results
 * come back through the ContractView callbacks, and screens started for a result report back
 * through onActivityResult. Both paths usually end by switching the page's tab, posting a
 * RefreshEvent, or calling a page handler. The toolbar's send-message item and the help button are
 * shown only after page data or a help-tip request allows it.
 */
package com.oblabex.partner.business.sale.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.DateUtils;
import com.garmetor.partner.util.JsonUtils;
import com.garmetor.partner.util.Logger;
import com.garmetor.partner.gallery.picselector.model.PhotoModel;
import com.garmetor.partner.gallery.picselector.ui.PhotoSelectorActivity;
import com.garmetor.partner.gallery.picselector.util.PickerLauncher;
import com.garmetor.partner.jsbridge.BridgeCallback;
import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ObservableWebView;
import com.garmetor.partner.jsbridge.view.BridgeManagerView;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.parnter.lease.view.RenterMangeActivity_Router;
import com.oblabex.parnter.lease.view.RenterOpreateActivity_Router;
import com.oblabex.partner.R;
import com.oblabex.partner.api.sale.SignedOrderService;
import com.oblabex.partner.base.component.BaseWebActivity;
import com.oblabex.partner.base.component.ImagePreviewActivity_Router;
import com.oblabex.partner.base.constant.ActivityActions;
import com.oblabex.partner.base.util.DownloadUtils;
import com.oblabex.partner.base.util.SignOrderApi;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.RespGetHelperTip;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.event.RefreshTabEvent;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ApiCallback;
import com.oblabex.partner.base.net.rx.ErrorTransformer;
import com.oblabex.partner.base.net.rx.RespBodyObserver;
import com.oblabex.partner.base.net.rx.SchedulerTransformer;
import com.oblabex.partner.base.user.SessionManager;
import com.oblabex.partner.base.user.ToastUtils;
import com.oblabex.partner.base.widget.HelperTipDialog;
import com.oblabex.partner.business.bill.view.AddGatheringMoneyActivity_Router;
import com.oblabex.partner.business.bill.view.BillDetailActivity;
import com.oblabex.partner.business.sale.contract.LeaseDetailContract;
import com.oblabex.partner.business.webkit.WebKitNavigator;
import com.oblabex.partner.business.webkit.WebPageActivity_Router;
import com.oblabex.partner.lease.renew.view.RenewOrder_BaseInfoActivity_Router;
import com.oblabex.partner.model.sales.CheckoutFunctionModel;
import com.oblabex.partner.model.sales.LeaseDetail;
import com.oblabex.partner.model.sales.ReqSignedOrderId;
import com.oblabex.partner.model.sales.SignedOrderVo;
import com.oblabex.partner.utils.DialogUtils;
import com.oblabex.partner.utils.NavigationUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under the route path "/lease/detail", the same string later sent to
 * SignOrderApi.getHelperTip to find this screen's help tip.
 */
@Route(path = "/lease/detail")
public class LeaseDetailActivity extends BaseWebActivity implements LeaseDetailContract.ContractView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindString(R.string.fcode_lease_send_msg)
    String fCodeLeaseSendMsg;

    @BindView(R.id.btn_help)
    View btnHelp;

    /**
     * Container from the layout; every page call goes through its current web view, so this must
     * be assigned in registerJsHandlers before getObservableWebView is used.
     */
    BridgeManagerView webView;
    /**
     * Filled only through setPresenter; initView creates the presenter but does not keep the
     * instance itself.
     */
    LeaseDetailContract.Presenter presenter;
    /**
     * Kept as a string, but parsed to a number wherever a screen or request needs an int.
     */
    String signedOrderId;
    /**
     * Last order the page sent through the "leasedetail" handler; stays null until then, so the
     * modify and renew paths that read it do nothing or take the default branch before the page
     * reports.
     */
    SignedOrderVo signedOrder;
    int operationType;// 操作类型,0-默认,1-续租申请,2-续租订单修改
    /**
     * Upper bound on contract images; uploadImg subtracts the images the page already holds to get
     * how many may still be picked.
     */
    private final int maxPictureCount = 6;
    /**
     * Used as the request code for the photo picker, so it doubles as the first case in
     * onActivityResult.
     */
    private final int defaultMode = 0;
    /**
     * Request code for LeaseAddContractImagesActivity, the second step of the image upload flow.
     */
    private final int secondMode = 1;
    /**
     * Set by the uploadImg handler and read later in onActivityResult, when it is passed on as
     * saleContractId.
     */
    private String contractId;
    /**
     * Computed in uploadImg and reused as the limit for both the picker and the follow-up image
     * screen.
     */
    private int remainingPictureCount;
    private final int noopRequestCode = 10;
    /**
     * Shared by the bill detail, add bill and confirm payment screens; any of them returning
     * RESULT_OK makes the page switch to tab "1".
     */
    private final int billDetailRequestCode = 222;
    /**
     * Used when cancelling a lease with a deposit; it has no case of its own, so its result
     * reaches the default branch and posts a RefreshEvent.
     */
    private final int depositRequestCode = 333;

    /**
     * Help tip for this screen, fetched once at startup; showHelperTips does nothing while it is
     * null or has an empty id.
     */
    private RespGetHelperTip helperTip;
    private String tabIndex;

    @Override
    public BridgeWebView getBridgeWebView() {
        return getObservableWebView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.bind so the toolbar and help button exist
        // when they are bound. EventBus registration has to come before initView so refresh events
        // posted by screens opened from here are not missed.
        super.onCreate(savedInstanceState);
        Router.inject(this);
        setContentView(R.layout.activity_common_h5_new);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus so no more refresh events reach this destroyed activity, then
        // cancels the pending SignOrderApi work such as the help tip request.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SignOrderApi.cancel();
    }

    public void initView() {
        setupToolbar("租约信息", toolbar);

        registerJsHandlers();
        // The instance is not assigned here; this class gets it only if the presenter passes
        // itself back through setPresenter.
        new com.oblabex.partner.business.sale.presenter.LeaseDetailPresenter(this);
        // Runs after the handlers are registered, so the help button may become visible once the
        // tip request answers.
        loadHelperTip();
    }

    private void registerJsHandlers() {
        // The web view must be found and loaded before the bridge client is set and the first
        // native-to-page calls are made below.
        webView = (BridgeManagerView) findViewById(R.id.webView);
        loadPage(webView, "file:///android_asset/build/sales/leasedetail.html");

        // The caller may ask for a starting tab; when the extra is missing or empty, an empty tab
        // string is sent so the page falls back to its own default tab.
        String invokePosition = getIntent().getStringExtra("invokePosition");
        getObservableWebView().setBridgeClient(getBridgeClient());
        // Native-to-page calls: the page receives the order id first and then the tab to open,
        // with no callback expected for either.
        getObservableWebView().callHandler("signedOrderId", signedOrderId, null);
        if (!TextUtils.isEmpty(invokePosition)) {
            getObservableWebView().callHandler("tabIndex", invokePosition, null);
        } else {
            getObservableWebView().callHandler("tabIndex", "", null);
        }
        getObservableWebView().registerHandler("leasedetail", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                // The page reports the loaded order here. The send-message menu item is enabled
                // only when canSendMsg is set and signedStatus is 7 or 24. Any other order, or a
                // payload that does not parse, hides it.
                signedOrder = getGson().fromJson(data, SignedOrderVo.class);
                if (signedOrder != null && signedOrder.canSendMsg
                        && (signedOrder.signedStatus == 7 || signedOrder.signedStatus == 24)) {
                    showMenuItems();
                } else {
                    hideMenuItems();
                }
            }
        }).registerHandler("fitmentList", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                // Both list handlers ignore an empty payload and otherwise pass the raw string
                // unchanged to the web navigator.
                if (!TextUtils.isEmpty(data)){
                    WebKitNavigator.openFitmentList(LeaseDetailActivity.this, data);
                }
            }
        }).registerHandler("rentFeeList", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                if (!TextUtils.isEmpty(data)){
                    WebKitNavigator.openRentFeeList(LeaseDetailActivity.this, data);
                }
            }
        }).registerHandler("mogobaoInfo", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                Intent intent = new Intent(ActivityActions.RouteConstants.MOGOBAO_INFO);
                // This screen receives the order id as the Integer from DateUtils.parseInteger,
                // not as the string field.
                intent.putExtra("signOrderId", DateUtils.parseInteger(signedOrderId));
                startActivity(intent);
            }
        }).registerHandler("creditHousing", new BridgeHandler() {// 芝麻信用
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                // Information-only dialog with a single confirm button and no listener, so nothing
                // follows it.
                DialogUtils.showNoticeDialog(LeaseDetailActivity.this, getString(R.string.renter_zhima_credit_title),
                        getString(R.string.renter_zhima_credit), false, getString(R.string.sure), null, null, null, false);
            }
        });
        getObservableWebView().registerHandler("modifyLease", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                // A payload with hasPayRec "true" blocks the edit: the dialog's two buttons both
                // send the page to tab "1" and the handler returns. An empty payload, or any other
                // hasPayRec value, goes on to the contractType check.
                if (!TextUtils.isEmpty(data)) {
                    Map<String, String> datas = JsonUtils.parseMap(data);
                    if (datas != null && !TextUtils.isEmpty(datas.get("hasPayRec")) && Boolean.parseBoolean(datas.get("hasPayRec"))) {
                        DialogUtils.showDialog(LeaseDetailActivity.this, "温馨提示",
                                "租约账单已有收款，无法修改。\n请退房处理或作废账单收款后重试。", true, "去作废收款", new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        // 切换页签
                                        getObservableWebView().callHandler("tabIndex", "1", null);
                                    }
                                }, "去退房", new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        // 切换页签
                                        getObservableWebView().callHandler("tabIndex", "1", null);
                                    }
                                });
                        return;
                    }
                }
                // The edit route depends on contractType: 1 opens the lease modify screen
                // directly, 2 first shows the modify-tips alert and opens the contract page once
                // it is acknowledged, and any other value opens the contract page at once.
                if (signedOrder != null) {
                    if (signedOrder.contractType == 1) {
                        Intent intent = new Intent();
                        intent.setAction(ActivityActions.RouteConstants.LEASE_MODIFY);
                        intent.putExtra("signOrderId", signedOrderId);
                        startActivity(intent);
                    } else if (signedOrder.contractType == 2) {
                        DialogUtils.showAlertDialog(LeaseDetailActivity.this,
                                getResources().getString(R.string.dialog_title_tip),
                                getString(R.string.lease_modify_tips),
                                getResources().getString(R.string.dialog_text_know), new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        openContractPage();
                                    }
                                });
                    } else {
                        openContractPage();
                    }
                }
            }
        });

        getObservableWebView().registerHandler("cancelLease", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                // An empty payload goes straight to the delete confirmation. Otherwise, received
                // payments block deletion. A deposit above zero (for example "500") opens the
                // deposit screen for a result. A deposit of "0", or none at all, falls through to
                // the delete confirmation.
                if (TextUtils.isEmpty(data)) {
                    showDeleteDialog();
                } else {
                    Map<String, String> datas = JsonUtils.parseMap(data);
                    if (!TextUtils.isEmpty(datas.get("hasPayRec")) && Boolean.parseBoolean(datas.get("hasPayRec"))) {
                        DialogUtils.showDialog(LeaseDetailActivity.this, "温馨提示",
                                "租约账单已有收款，无法删除。\n请退房处理或作废账单收款后重试。", true, "去作废收款", new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        // 切换页签
                                        getObservableWebView().callHandler("tabIndex", "1", null);
                                    }
                                }, "去退房", new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        // 切换页签
                                        getObservableWebView().callHandler("tabIndex", "1", null);
                                    }
                                });
                    } else if (!TextUtils.isEmpty(datas.get("deposit")) && Float.parseFloat(datas.get("deposit")) > 0) {
                        Intent intent = new Intent(ActivityActions.RouteConstants.CANCEL_LEASE_EARNEST);
                        intent.putExtra("lease_id", signedOrderId);
                        intent.putExtra("earnest", datas.get("deposit"));
                        // Deposit-handling screen started for a result; on RESULT_OK the default
                        // branch of onActivityResult posts a RefreshEvent.
                        startActivityForResult(intent, depositRequestCode);
                    } else {
                        showDeleteDialog();
                    }
                }
            }
        });
        getObservableWebView().registerHandler("sendRenter", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                // Opens the system SMS composer for the phone number in the payload, with the
                // payload's name field as the prefilled message body; the user still has to send
                // it.
                Map<String, String> datas = JsonUtils.parseMap(data);
                String phone = datas.get("phone");
                String content = datas.get("name");
                Uri smsToUri = Uri.parse("smsto:" + phone);
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                sendIntent.putExtra("sms_body", content);
                startActivity(sendIntent);
            }
        });

        getObservableWebView().registerHandler("uploadImg", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                Map<String, String> datas = JsonUtils.parseMap(data);
                contractId = datas.get("contractId");
                // Example: with pictureLength "2", remainingPictureCount becomes 6 - 2 = 4, and
                // that becomes the picker's maxcount.
                int pictureLength = DateUtils.parseInteger(datas.get("pictureLength"));
                remainingPictureCount = maxPictureCount - pictureLength;
                Intent intent = new Intent(LeaseDetailActivity.this, PhotoSelectorActivity.class);
                intent.putExtra("maxcount", remainingPictureCount);
                // Request code defaultMode sends the picked photos to the first case of
                // onActivityResult.
                PickerLauncher.startForResult(LeaseDetailActivity.this, intent, defaultMode);
            }
        });
        getObservableWebView().registerHandler("eleContract", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                // The payload is a mode flag or JSON. "0" opens a call dialog to the service phone
                // stored in the session. "1" explains that no electronic contract exists because
                // the tenant did not confirm in time. Anything else is parsed as JSON, and its
                // contractFiles value is downloaded only after the user confirms.
                if (TextUtils.equals("0", data)) {
                    DialogUtils.showCallDialog(LeaseDetailActivity.this, getString(R.string.dialog_title_tip),
                            getString(R.string.call_customer_msg), SessionManager.getInstance().userInfo.servicePhone);
                } else if (TextUtils.equals("1", data)) {
                    DialogUtils.showSingleButtonDialog(LeaseDetailActivity.this, "提示", "租客未在该合同期内确认租约，未生成电子合同。", true, "确定", null);
                } else {
                    Map<String, String> datas = JsonUtils.parseMap(data);
                    DialogUtils.showDialog(LeaseDetailActivity.this, getString(R.string.dialog_title_tip), "确定要下载合同到本地吗？", false, "下载", new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            DownloadUtils.download(LeaseDetailActivity.this, datas.get("contractFiles"));
                        }
                    }, "取消", null);
                }
            }
        });
        getObservableWebView().registerHandler("intentAccountDetail", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                // Opened for a result under billDetailRequestCode, so a successful return switches
                // the page to tab "1".
                startActivityForResult(BillDetailActivity.newIntent(LeaseDetailActivity.this, data), billDetailRequestCode);
            }
        });

        getObservableWebView().registerHandler("intentBillDetail", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                // The bill detail opened here is not started under any request code handled in
                // onActivityResult.
                WebKitNavigator.openBillDetail(LeaseDetailActivity.this, data, 2);
            }
        });

        getObservableWebView().registerHandler("roomCheckout", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                // The payload carries the lease under "value" and the list of offered checkout
                // actions under "checkout". showCheckoutDialog decides from that list whether to
                // open a screen directly or to offer a choice.
                Map<String, String> datas = JsonUtils.parseMap(data);
                if (datas != null) {
                    LeaseDetail detail = getGson().fromJson(datas.get("value"), LeaseDetail.class);
                    Type type = new TypeToken<List<CheckoutFunctionModel>>() {
                    }.getType();
                    List<CheckoutFunctionModel> functions = getGson().fromJson(datas.get("checkout"), type);
                    showCheckoutDialog(functions, detail);
                }
            }
        }).registerHandler("accountRoomCheckout", new BridgeHandler() {// 挂账退房
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                LeaseDetail detail = getGson().fromJson(data, LeaseDetail.class);
                if (detail != null) {
                    // Passes 12, which matches the case 12 in onActivityResult that posts a
                    // RefreshEvent.
                    WebKitNavigator.openAccountRoomCheckout(LeaseDetailActivity.this, detail, 12);
                }
            }
        }).registerHandler("dealRoomCheckout", new BridgeHandler() {// 处理退房
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                Map<String, String> map = JsonUtils.parseMap(data);
                if (map != null && !TextUtils.isEmpty(map.get("value"))) {
                    final LeaseDetail detail = getGson().fromJson(map.get("value"), LeaseDetail.class);
                    if (detail != null) {
                        // A forced checkout on a lease with mogoBao set shows its prompt only when
                        // surrenderInfo exists, and does not fall through to the tenant-request
                        // branch when it does not. For other leases with surrenderInfo, the user
                        // can approve the request, which opens the checkout choice, or withdraw it
                        // through submitSignedOrderRequest. With no surrenderInfo at all, nothing
                        // is shown.
                        if (detail.forceCheckOut && detail.mogoBao) {
                            if (detail.surrenderInfo != null) {
                                DialogUtils.showTipDialog(LeaseDetailActivity.this, "提示", String.format(getResources().getString(R.string.lease_force_check_out_info), detail.surrenderInfo.applyDate), true, "去处理", new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        Type type = new TypeToken<List<CheckoutFunctionModel>>() {
                                        }.getType();
                                        // The checkout list is parsed only when the button is
                                        // pressed, from the same map captured when the handler
                                        // ran.
                                        List<CheckoutFunctionModel> functions = getGson().fromJson(map.get("checkout"), type);
                                        showCheckoutDialog(functions, detail);
                                    }
                                }, "取消", null);
                            }
                        } else if (detail.surrenderInfo != null) {
                            DialogUtils.showTipDialog(LeaseDetailActivity.this, "提示", String.format(getResources().getString(R.string.lease_apply_for_check_out_info), detail.surrenderInfo.applyDate), true, "同意申请", new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    Type type = new TypeToken<List<CheckoutFunctionModel>>() {
                                    }.getType();
                                    List<CheckoutFunctionModel> functions = getGson().fromJson(map.get("checkout"), type);
                                    showCheckoutDialog(functions, detail);
                                }
                            }, "撤销申请", new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    submitSignedOrderRequest();
                                }
                            });
                        }
                    }
                }
            }
        });
        /*获取续租订单,判断是生成新订单还是提示无法修改*/
        getObservableWebView().registerHandler("dealRenew", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                // operationType records which renewal flow is pending so that onRenewRequested and
                // onRequestError, called back by the presenter, can react to the matching request.
                // 1 is the renewal application and 2 is the renewal order edit.
                operationType = 1;// 续租申请
                presenter.requestRenewOrder(Integer.parseInt(signedOrderId), operationType);
            }
        }).registerHandler("modifyRenew", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                boolean canModify = Boolean.parseBoolean(data);
                operationType = 2;// 续租订单修改
                presenter.requestRenewOrder(Integer.parseInt(signedOrderId), operationType);
            }
        });

        getObservableWebView().registerHandler("intent_path", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                // For this one page path, the session's sourceType and sourceId are set to 3 and
                // this order before the page opens, so the opened page can read them; every other
                // path opens with the session unchanged.
                if ("sales/cassq.html".equals(data)) {
                    SessionManager.getInstance().sourceType = 3;
                    SessionManager.getInstance().sourceId = signedOrderId;
                }
                WebPageActivity_Router.intent(getContext()).url(data).start();
            }
        });

        getObservableWebView().registerHandler("addAccount", new BridgeHandler() {// 新增账单
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                // A null map (unparsable payload) opens nothing. Otherwise the add bill screen
                // gets the order id and the page's startDate, and its result switches the page to
                // tab "1".
                Map<String, String> map = JsonUtils.parseMap(data);
                if (map != null) {
                    Intent addAccountIntent = new Intent(ActivityActions.RouteConstants.ADD_BILL);
                    addAccountIntent.putExtra("signOrderId", signedOrderId);
                    addAccountIntent.putExtra("sign_start_date", map.get("startDate"));
                    startActivityForResult(addAccountIntent, billDetailRequestCode);
                }
            }
        });

        // 账单确认收款,跳转添加收款界面
        getObservableWebView().registerHandler("confirmBills", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                Map<String, String> datas = JsonUtils.parseMap(data);
                if (data != null) {
                    // confirmBillIds is a JSON array of bill id strings. An empty totalMoney
                    // becomes zero, otherwise the string is parsed as a BigDecimal. The payment
                    // screen's result comes back under billDetailRequestCode.
                    ArrayList<String> ids = getGson().fromJson(datas.get("confirmBillIds"), new TypeToken<ArrayList<String>>() {
                    }.getType());
                    BigDecimal money = TextUtils.isEmpty(datas.get("totalMoney")) ? new BigDecimal(0.00) : new BigDecimal(datas.get("totalMoney"));
                    AddGatheringMoneyActivity_Router.intent(LeaseDetailActivity.this).billIds(ids).totalMoney(money)
                            .finaChannel(datas.get("finaChannel")).finaChannelName(datas.get("finaChannelName")).startForResult(billDetailRequestCode);
                }
            }
        });
        getObservableWebView().registerHandler("showRenter", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                if (!TextUtils.isEmpty(data)) {
                    // Opens the renter screen with operateType 1 and the raw renter JSON, while
                    // manageRenter below opens the renter management screen in editable mode with
                    // the lease JSON.
                    RenterOpreateActivity_Router.intent(LeaseDetailActivity.this).operateType(1).renterInfo(data).start();
                }
            }
        });
        getObservableWebView().registerHandler("manageRenter", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                if (!TextUtils.isEmpty(data)) {
                    RenterMangeActivity_Router.intent(LeaseDetailActivity.this).leaseInfo(data).editable(true).start();
                }
            }
        });
        registerImagePreviewHandler();
    }


    /*图片预览*/
    private void registerImagePreviewHandler() {
        getObservableWebView().registerHandler("image_preview", new BridgeHandler() {
            @Override
            public void handle(String handlerName, String data, BridgeCallback callback) {
                // The payload holds urls as a JSON string array, pos as the start index and an
                // optional title. Nothing opens when urls is missing or empty.
                Map<String, String> map = JsonUtils.parseMap(data);
                if (map != null && map.get("urls") != null) {
                    String[] urls = getGson().fromJson(map.get("urls"), String[].class);
                    if (urls != null && urls.length > 0) {
                        ImagePreviewParams.Builder builder = new ImagePreviewParams.Builder().image(urls)
                                .index(Integer.parseInt(map.get("pos")))
                                .scaleType(1);
                        ImagePreviewActivity_Router.intent(LeaseDetailActivity.this).title(map.get("title")).params(builder.build()).start();
                    }
                }
            }
        });
    }

    /*根据不同的类型跳转合同*/
    private void openContractPage() {
        // Direct contracts (signedChannel 0) and channel contracts open different edit screens.
        // The first gets the id as an Integer, the second as the original string, so each
        // receiving screen reads its own type.
        if (signedOrder.signedChannel == 0) {
            Intent intent = new Intent();
            intent.setAction(ActivityActions.RouteConstants.CONTRACT_EDIT);
            intent.putExtra("signOrderId", DateUtils.parseInteger(signedOrderId));
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction(ActivityActions.RouteConstants.CHANNEL_CONTRACT_EDIT);
            intent.putExtra("signOrderId", signedOrderId);
            startActivity(intent);
        }
    }

    /**
     * 退房相关
     *
     * @param functions
     * @param detail
     */
    private void showCheckoutDialog(List<CheckoutFunctionModel> functions, final LeaseDetail detail) {
        // Both listeners start as null. An empty or null functions list therefore skips the loop
        // and shows the type dialog with no listeners. A list such as [退房, 退房] sets only
        // handlerOut, leaving checkout null.
        View.OnClickListener checkout = null;
        View.OnClickListener handlerOut = null;
        if (functions != null && functions.size() > 0) {
            for (CheckoutFunctionModel function : functions) {
                // With exactly one function no dialog is shown, and that entry picks the screen
                // directly. With more, the loop fills the dialog listeners instead. Example: [退房,
                // 挂账退房] sets both listeners, and so does [挂账退房, 退房].
                if (functions.size() <= 1) {
                    if (TextUtils.equals(function.actionName, "挂账退房")) {
                        openAccountCheckout(detail);
                    } else {
                        openRoomCheckout(detail);
                    }
                    return;
                }
                if (TextUtils.equals(function.actionName, "挂账退房")) {
                    checkout = new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            openAccountCheckout(detail);
                        }
                    };
                    // Stops the scan at a 挂账退房 entry once handlerOut is also set, so later entries
                    // are not looked at. An earlier non-挂账退房 entry keeps the handlerOut it set.
                    if (handlerOut != null) {
                        break;
                    }
                } else {
                    handlerOut = new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            openRoomCheckout(detail);
                        }
                    };
                }
            }
        }

        // Shown only when the list did not have exactly one entry, since the single-entry case
        // returns from inside the loop.
        DialogUtils.showCheckoutTypeDialog(this, checkout, handlerOut);
    }

    private void openAccountCheckout(LeaseDetail detail) {
        WebKitNavigator.openAccountCheckout(this, detail);
    }

    private void openRoomCheckout(LeaseDetail detail) {
        WebKitNavigator.openRoomCheckout(this, detail);
    }

    @Override
    public void setPresenter(LeaseDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    public ObservableWebView getObservableWebView() {
        // Returns whichever web view the container currently shows, so page calls follow that view
        // and not a reference fixed at startup.
        return webView.getCurrentWebView();
    }

    @Override
    public void onDeleteSuccess(String result) {
        ToastUtils.show("删除成功");
        // Posted to the event bus, which this activity's own refresh subscriber also receives.
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void onSendMsgSuccess() {
        ToastUtils.show("短信与微信已经发送成功");
        // Hides the send item after a successful send, until the page reports an eligible order
        // again.
        hideMenuItems();
    }

    // 续租申请或订单修改
    @Override
    public void onRenewRequested() {
        // Only an order edit (type 2) on a contract with contractType 2 needs the modify-tips
        // alert before the renewal screen opens. Every other case opens it straight away.
        // SINGLE_TOP keeps a copy of that screen already on top from being stacked again.
        if (operationType == 2 && signedOrder != null && signedOrder.contractType == 2) {
            DialogUtils.showAlertDialog(this,
                    getResources().getString(R.string.dialog_title_tip),
                    getString(R.string.lease_modify_tips),
                    getResources().getString(R.string.dialog_text_know), new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            RenewOrder_BaseInfoActivity_Router.intent(LeaseDetailActivity.this)
                                    .signOrderId(Integer.parseInt(signedOrderId))
                                    .renewType(operationType)
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .start();
                        }
                    });
        } else {
            RenewOrder_BaseInfoActivity_Router.intent(this).signOrderId(Integer.parseInt(signedOrderId)).renewType(operationType).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).start();
        }
    }

    /**
     * 提示错误信息
     *
     * @param code
     * @param message
     */
    @Override
    public void onRequestError(String code, String message) {
        // Errors are shown according to the pending flow. A renewal application (1) always shows a
        // toast. An order edit (2) shows the received-payment dialog for the code "S1631002" and a
        // toast for any other code. With operationType 0, nothing is shown.
        if (operationType == 1) {
            ToastUtils.show(message);
        } else if (operationType == 2) {
            if (TextUtils.equals("S1631002", code)) {
                DialogUtils.showDialog(this, "温馨提示", "租约账单已有收款，无法修改。\n请退房处理或作废账单收款后重试。", true, "去作废收款", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // 切换页签
                        getObservableWebView().callHandler("tabIndex", "1", null);
                    }
                }, "去退房", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // 切换页签
                        getObservableWebView().callHandler("tabIndex", "1", null);
                    }
                });
            } else {
                ToastUtils.show(message);
            }
        }
    }

    // 删除租约
    private void showDeleteDialog() {
        // Deletion happens only after the user confirms. The presenter reports the result through
        // onDeleteSuccess.
        DialogUtils.showDialog(this, getString(R.string.dialog_title_tip), "确定要删除该条租约？", true, "删除", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                presenter.deleteLease(signedOrderId);
            }
        }, getString(R.string.button_text_cancel), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, but super.onActivityResult is always called at
        // the end.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case defaultMode:
                    // First step of the image upload: the picked photos become ImageVo entries and
                    // go to the add-images screen, together with the same remaining count, the
                    // order id and the contract id saved by uploadImg. An empty selection ends the
                    // flow.
                    List<PhotoModel> photoList = (ArrayList<PhotoModel>) data.getExtras().getSerializable("photos");
                    if (photoList == null || photoList.isEmpty()) {
                        return;
                    }
                    ArrayList<ImageVo> images = new ArrayList<>();
                    for (PhotoModel photoModel : photoList) {
                        ImageVo imageVo = new ImageVo(photoModel.getOriginalPath());
                        images.add(imageVo);
                    }
                    Intent intent = new Intent(this, LeaseAddContractImagesActivity.class);
                    intent.putExtra("contractImageMaxCount", remainingPictureCount);
                    intent.putExtra("signOrderId", Integer.parseInt(signedOrderId));
                    intent.putExtra("saleContractId", Integer.parseInt(contractId));
                    intent.putExtra("images", images);
                    startActivityForResult(intent, secondMode);
                    break;
                case secondMode:
                    // Second step: the uploaded images' URLs are sent to the page as a JSON string
                    // array so it can redraw the contract images.
                    ArrayList<ImageVo> images2 = (ArrayList<ImageVo>) data.getSerializableExtra("images");
                    String[] imagesArray = new String[images2.size()];
                    for (int i = 0; i < images2.size(); i++) {
                        imagesArray[i] = images2.get(i).imageUrl;
                    }

                    getObservableWebView().callHandler("refreshContractImages", getGson().toJson(imagesArray), null);
                    break;
                case billDetailRequestCode:
                    getObservableWebView().callHandler("tabIndex", "1", null);
                    break;
                // Request code 11 and the default branch (which includes depositRequestCode)
                // behave exactly like 12: they post a RefreshEvent.
                case 11:
                    EventBus.getDefault().post(new RefreshEvent());
                    break;
                case 12:
                    EventBus.getDefault().post(new RefreshEvent());
                    break;
                default:// 含 depositRequestCode
                    EventBus.getDefault().post(new RefreshEvent());
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is stored so the page handler can later show or hide its items. Everything
        // starts hidden until the page reports an order that may be messaged.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_toolbar_right, this.menu);
        menu.findItem(R.id.action_operate).setIcon(R.mipmap.ic_send_msg);
        hideMenuItems();
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.action_operate) {//发送短信和微信
            // The send-message item passes the order id to the presenter; success comes back
            // through onSendMsgSuccess.
            presenter.sendLeaseMessage(DateUtils.parseInteger(signedOrderId).intValue());
        }
        // The superclass still sees every item, including the send item, and its result is the
        // value returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    private Menu menu;

    private void hideMenuItems() {
        // Reads the menu stored by onCreateOptionsMenu, so it assumes the options menu has already
        // been created.
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            menu.getItem(i).setVisible(false);
            menu.getItem(i).setEnabled(false);
        }
    }

    private void showMenuItems() {
        // The items are shown only when isFcodeEnabled accepts the string bound to
        // fCodeLeaseSendMsg. Otherwise the menu stays as it was.
        if (isFcodeEnabled(fCodeLeaseSendMsg)) {
            int size = menu.size();
            for (int i = 0; i < size; i++) {
                menu.getItem(i).setVisible(true);
                menu.getItem(i).setEnabled(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        Logger.debug(TAG, "EventBus.refresh:" + event);
        // Reloads the page only for events whose isRefresh() is true, including the ones this
        // activity posts after its own sub-screens return.
        if (event != null && event.isRefresh()) {
            getObservableWebView().refreshPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTab(RefreshTabEvent event) {
        Logger.debug(TAG, "EventBus.refreshTab:" + event);
        if (event != null) {
            // Keeps the last requested tab and forwards it to the page, sending an empty string
            // when the value is empty.
            tabIndex = String.valueOf(event.getTabIndex());
            if (!TextUtils.isEmpty(tabIndex)) {
                getObservableWebView().callHandler("tabIndex", tabIndex, null);
            } else {
                getObservableWebView().callHandler("tabIndex", "", null);
            }
        }
    }

    private void submitSignedOrderRequest() {
        // Withdraws the tenant's checkout request for this order. On success the page reloads to
        // show the new state. Error handling is left to the observer base class and the error
        // transformer.
        ApiClient.createService(SignedOrderService.class).submitSignedOrder(new ReqSignedOrderId(DateUtils.parseInteger(signedOrderId))).map(new ErrorTransformer()).compose(new SchedulerTransformer()).subscribe(new RespBodyObserver<Object>(this) {
            @Override
            public void onSuccess(Object result) {
                getObservableWebView().refreshPage();
            }
        });
    }

    @OnClick(R.id.btn_help)
    void clickbusinessGuide() {
        showHelperTips();
    }

    private void loadHelperTip() {
        // An error is ignored, so the help button keeps its layout visibility. A tip with a
        // non-empty id makes the button visible.
        SignOrderApi.getHelperTip("/lease/detail", new SimpleCallBack() {
            @Override
            public void onSuccess(Object response) {
                setHelperTip((RespGetHelperTip) response);
            }

            @Override
            public void onError(ApiException e) {

            }

            public void setHelperTip(RespGetHelperTip helperTip) {
                LeaseDetailActivity.this.helperTip = helperTip;

                if (!TextUtils.isEmpty(helperTip.id)) {
                    btnHelp.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showHelperTips() {
        // Without a loaded tip id there is nothing to look up, so the click does nothing.
        if (this.helperTip == null || TextUtils.isEmpty(this.helperTip.id))
            return;

        SignOrderApi.getHelperTipList(helperTip.id, new ApiCallback(this) {
            @Override
            public void onSuccess(Object response) {
                showList((List<RespGetHelperTip>) response);
            }

            public void showList(List<RespGetHelperTip> tips) {
                // The dialog lists every tip returned for this tip's id with the loaded tip
                // selected. Links open through NavigationUtils, with or without a title.
                new HelperTipDialog(LeaseDetailActivity.this).setTips(tips)
                        .setCurrentTip(helperTip)
                        .setOnLinkClickListener(new HelperTipDialog.OnLinkClickListener() {
                            @Override
                            public void onLinkClick(String url) {
                                NavigationUtils.openLink(LeaseDetailActivity.this, url);
                            }

                            @Override
                            public void onTitledLinkClick(String title, String url) {
                                NavigationUtils.openLinkWithTitle(LeaseDetailActivity.this, title, url);
                            }
                        })
                        .showTips();
            }
        });
    }
}
