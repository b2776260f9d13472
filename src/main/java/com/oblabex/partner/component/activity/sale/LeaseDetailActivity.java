/*
 * Shows one lease as a bundled web page inside a bridge web view, and turns the page's bridge
 * calls into native dialogs, screens and server requests. The lease id comes from the launching
 * intent and is pushed to the page once the page is loaded. The page then calls back through named
 * handlers: "leasedetail" stores the order that later handlers read, while others open edit,
 * checkout, bill, photo and preview screens. Results from those screens arrive in
 * onActivityResult, which either pushes data back to the page or posts a RefreshEvent. The
 * activity also subscribes to RefreshEvent, so it reloads its own page.
 */
package com.oblabex.partner.component.activity.sale;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.android.hybrid.jsbridge.BridgeHandler;
import com.oblabex.android.hybrid.jsbridge.BridgeWebView;
import com.oblabex.android.hybrid.jsbridge.CallBackFunction;
import com.oblabex.android.hybrid.jsbridge.ObservableWebView;
import com.oblabex.android.hybrid.jsbridge.view.BridgeManagerView;
import com.oblabex.partner.R;
import com.oblabex.partner.api.sales.SignedOrderService;
import com.oblabex.partner.base.component.BaseActivity2;
import com.oblabex.partner.base.component.ImagePreviewActivity;
import com.oblabex.partner.base.download.DownloadUtils;
import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.handler.ActivitySubscriber;
import com.oblabex.partner.base.net.handler.ApiResultFilter;
import com.oblabex.partner.base.net.handler.ResponseTransformer;
import com.oblabex.partner.base.route.action.RouteConstants;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.util.UserManager;
import com.oblabex.partner.common.util.DateUtils;
import com.oblabex.partner.common.util.JsonUtils;
import com.oblabex.partner.common.util.LogUtils;
import com.oblabex.partner.component.activity.bill.BillDetailActivity;
import com.oblabex.partner.component.webview.WebViewLauncher;
import com.oblabex.partner.contract.sales.LeaseDetailContract;
import com.oblabex.partner.libs.lib_gallery.picselector.model.PhotoModel;
import com.oblabex.partner.libs.lib_gallery.picselector.ui.PhotoSelectorActivity;
import com.oblabex.partner.libs.lib_gallery.picselector.util.ActivityLauncher;
import com.oblabex.partner.model.event.RefreshEvent;
import com.oblabex.partner.model.sales.CheckoutFunctionModel;
import com.oblabex.partner.model.sales.LeaseDetail;
import com.oblabex.partner.model.sales.ReqSignedOrderId;
import com.oblabex.partner.model.sales.SignedOrderVo;
import com.oblabex.partner.presenter.sales.LeaseDetailPresenter;
import com.oblabex.partner.ui.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of the lease-detail contract; the presenter does the delete and
 * send-message work and reports back through onDeleteSuccess and onSendSuccess.
 */
public class LeaseDetailActivity extends BaseActivity2 implements LeaseDetailContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds the manager view; the bridge itself is the manager's current web view, fetched fresh
     * on every call through getObservableWebView.
     */
    BridgeManagerView webView;
    /**
     * Filled only by setPresenter, so the delete and send-message actions need that callback to
     * have run first.
     */
    LeaseDetailContract.Presenter presenter;
    /**
     * Lease id, kept as the raw string from the intent and converted to a number (Integer or int)
     * wherever a screen or request needs one.
     */
    private String signOrderId;
    /**
     * Set by the "uploadImg" handler and parsed with Integer.parseInt when the photo picker
     * returns, so it must be numeric by then.
     */
    private String contractId;
    @BindString(R.string.fcode_lease_send_msg)
    String fCodeLeaseSendMsg;
    /**
     * Saved in onCreateOptionsMenu so that later bridge callbacks and onSendSuccess can show or
     * hide its items.
     */
    private Menu menu;
    /**
     * Written only by the "leasedetail" handler; the modify and menu logic read it and treat null
     * as "not loaded yet".
     */
    SignedOrderVo signedOrder;

    /**
     * 合同照片最大上传数量
     */
    private int maxPictureCount;

    private String autoValue;

    /**
     * Example: a contract that already has 2 photos lets the picker choose 6 - 2 = 4 more.
     */
    private final int maxPhotoLimit = 6;
    /**
     * These request codes are used as switch case labels in onActivityResult, so each must stay
     * final with a constant initializer.
     */
    private final int requestPhotos = 0;
    private final int requestAddImages = 1;
    private final int requestTen = 10;
    /**
     * requestAccount results switch the page to tab 1, while requestEarnest has no case of its own
     * and falls to the default branch, which posts a RefreshEvent.
     */
    private final int requestAccount = 222;
    private final int requestEarnest = 333;

    /**
     * Returns the same bridge as getObservableWebView, so the base class and this activity work on
     * the same web view.
     */
    @Override
    public BridgeWebView getBridgeWebView() {
        return getObservableWebView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding comes before init because init passes the bound toolbar to initToolBar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_h5_new);
        ButterKnife.bind(this);
        // Registration happens before the page loads, so a RefreshEvent posted during startup
        // still reaches refresh; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void init() {
        initToolBar("租约信息", toolbar);
        // A missing extra leaves this null, which the later numeric conversions and the page both
        // receive unchanged.
        signOrderId = getIntent().getStringExtra("signOrderId");

        initWebView();

        // The instance is not stored here; this class gets it only through the setPresenter
        // callback.
        new LeaseDetailPresenter(this);
    }

    private void initWebView() {
        // Must run before any getObservableWebView call, because that method reads this field.
        webView = (BridgeManagerView) findViewById(R.id.webView);
        loadPage(webView, "file:///android_asset/build/sales/leasedetail.html");

        String tabIndex = getIntent().getStringExtra("invokePosition");

        // The host is attached before the calls below, so the page receives the lease id and tab
        // index over a bridge that already has a host.
        getObservableWebView().attachHost(getBridgeHost());
        getObservableWebView().callHandler("signedOrderId", signOrderId, null);
        // A missing or empty "invokePosition" extra is sent as an empty tab index rather than
        // being skipped, so the page always gets a value.
        if (!TextUtils.isEmpty(tabIndex)) {
            getObservableWebView().callHandler("tabIndex", tabIndex, null);
        } else {
            getObservableWebView().callHandler("tabIndex", "", null);
        }
        autoValue = getIntent().getStringExtra("auto");

        // The page calls this with the order JSON; the send-to-renter menu appears only when the
        // order allows messages and its status is 7 or 24, and it is hidden in every other case,
        // including unparseable JSON.
        getObservableWebView().registerHandler("leasedetail", new BridgeHandler() {
            @Override
            public void handler(String s, String s1, CallBackFunction callBackFunction) {
                signedOrder = getGson().fromJson(s1, SignedOrderVo.class);
                if (signedOrder != null && signedOrder.canSendMsg && //如果有短信和微信的权限
                        (signedOrder.signedStatus == 7 || signedOrder.signedStatus == 24)) {
                    showMenuItems();
                } else {
                    hideMenuItems();
                }
            }
        }).registerHandler("fitmentList", new BridgeHandler() {
            @Override
            public void handler(String s, String s1, CallBackFunction callBackFunction) {
                if (!TextUtils.isEmpty(s1)) {
                    // The raw ArrayList class is used as the Gson target, so the nested lists keep
                    // Gson's default element types; the list reaches the fitment screen as a
                    // serializable extra.
                    ArrayList<List<String>> list = getGson().fromJson(s1, new ArrayList<List<String>>().getClass());
                    Intent intent = new Intent(RouteConstants.ACTION_FITMENT_LIST);
                    intent.putExtra("fitment_data", list);
                    startActivity(intent);
                }
            }
        }).registerHandler("rentFeeList", new BridgeHandler() {
            @Override
            public void handler(String s, String s1, CallBackFunction callBackFunction) {
                if (!TextUtils.isEmpty(s1)) {
                    // Same parsing as "fitmentList", but the table goes to the rent-fee screen; an
                    // empty payload opens nothing.
                    ArrayList<List<String>> list = getGson().fromJson(s1, new ArrayList<List<String>>().getClass());
                    Intent intent = new Intent(RouteConstants.ACTION_RENT_FEE_LIST);
                    intent.putExtra("rent_fee_data", list);
                    startActivity(intent);
                }
            }
        }).registerHandler("mogobaoInfo", new BridgeHandler() {
            @Override
            public void handler(String s, String s1, CallBackFunction callBackFunction) {
                Intent intent = new Intent(RouteConstants.ACTION_MOGOBAO_INFO);
                // Unlike the edit screens, this one gets the lease id as an Integer rather than
                // the raw string.
                intent.putExtra("signOrderId", DateUtils.toInteger((Object) signOrderId));
                startActivity(intent);
            }
        }).registerHandler("creditHousing", new BridgeHandler() {
            @Override
            public void handler(String s, String s1, CallBackFunction callBackFunction) {
                // Only shows a fixed notice; the payload is ignored.
                DialogUtils.showNoticeDialog(LeaseDetailActivity.this, getString(R.string.renter_zhima_credit_title), getString(R.string.renter_zhima_credit),
                        false, getString(R.string.sure), null, null, null, false);
            }

        });

        // Before any edit screen opens, this handler applies the status-24 block, then the
        // paid-bill block, then the contractType routing.
        getObservableWebView().registerHandler("modifyLease", new BridgeHandler() {
            @Override
            public void handler(String method, String data, CallBackFunction callBackFunction) {

                // No edit screen opens until an earlier leasedetail call from the page has set
                // signedOrder.
                if (signedOrder != null && signedOrder.signedStatus == 24) {
                    ToastUtils.show("此为预定后发起的租约，请前往云房管家电脑端操作修改租约");
                } else {
                    if (!TextUtils.isEmpty(data)) {
                        Map<String, String> map = JsonUtils.toMap(data);
                        // hasPayRec must be the text "true" (any case) to block editing; a missing
                        // key, "false" or other text lets the edit go on.
                        if (map != null && !TextUtils.isEmpty(map.get("hasPayRec")) && Boolean.parseBoolean(map.get("hasPayRec"))) {

                            // Both buttons do the same thing, switching the page to tab 1 under
                            // the "tabIndex" key.
                            DialogUtils.showConfirmDialog(LeaseDetailActivity.this, "温馨提示", "租约账单已有收款，无法修改。\n请退房处理或作废账单收款后重试。", true, "去作废收款", new OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View view) {
                                    VdsAgent.onClick(this, view);
                                    getObservableWebView().callHandler("tabIndex", "1", null);
                                }
                            }, "去退房", new OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View view) {
                                    VdsAgent.onClick(this, view);
                                    getObservableWebView().callHandler("tabIndex", "1", null);
                                }
                            });
                            return;

                        }
                    }

                    if (signedOrder != null) {
                        // contractType 1 opens the contract-lease editor directly, 2 first shows a
                        // one-button warning whose button then calls openModifyLease, and any
                        // other value calls openModifyLease at once.
                        if (signedOrder.contractType == 1) {
                            Intent intent = new Intent();
                            intent.setAction(RouteConstants.ACTION_MODIFY_CONTRACT_LEASE);
                            intent.putExtra("signOrderId", signOrderId);
                            startActivity(intent);
                        } else if (signedOrder.contractType == 2) {
                            DialogUtils.showSingleButtonDialog(LeaseDetailActivity.this, getResources().getString(R.string.dialog_title_tip),
                                    "\n如要修改，请与租客沟通达成一致，避免被租客投诉，影响您的云房分",
                                    getResources().getString(R.string.dialog_text_know),
                                    new OnClickListener() {

                                        @Override
                                        @Instrumented
                                        public void onClick(View view) {
                                            VdsAgent.onClick(this, view);
                                            openModifyLease();
                                        }
                                    });
                        } else {
                            openModifyLease();
                        }
                    }
                }

            }
        });

        // An empty payload goes straight to the delete confirmation; otherwise a paid bill blocks
        // the delete, a positive deposit routes through the deposit screen, and anything else
        // falls back to the same confirmation.
        getObservableWebView().registerHandler("cancelLease", new BridgeHandler() {
            @Override
            public void handler(String method, String data, CallBackFunction callBackFunction) {
                if (TextUtils.isEmpty(data)) {
                    showDeleteDialog();
                } else {
                    Map<String, String> map = JsonUtils.toMap(data);
                    // Unlike modifyLease, the parsed map is not null-checked here, so the payload
                    // must be a JSON object.
                    if (!TextUtils.isEmpty(map.get("hasPayRec")) && Boolean.parseBoolean(map.get("hasPayRec"))) {

                        DialogUtils.showConfirmDialog(LeaseDetailActivity.this, "温馨提示", "租约账单已有收款，无法删除。\n请退房处理或作废账单收款后重试。", true, "去作废收款", new OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                // This handler switches tabs with the "tab_position" key, while
                                // modifyLease uses "tabIndex".
                                getObservableWebView().callHandler("tab_position", "1", null);
                            }
                        }, "去退房", new OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                getObservableWebView().callHandler("tab_position", "1", null);
                            }
                        });

                    } else if (!TextUtils.isEmpty(map.get("deposit")) && Float.parseFloat(map.get("deposit")) > 0) {
                        Intent intent = new Intent(RouteConstants.ACTION_CANCEL_LEASE_DEPOSIT);
                        intent.putExtra("lease_id", signOrderId);
                        intent.putExtra("earnest", map.get("deposit"));
                        // The result comes back under requestEarnest, which has no own case in
                        // onActivityResult, so it reaches the default branch and posts a
                        // RefreshEvent.
                        startActivityForResult(intent, requestEarnest);
                    } else {
                        showDeleteDialog();
                    }
                }
            }
        });


        getObservableWebView().registerHandler("sendRenter", new BridgeHandler() {
            @Override
            public void handler(String s, String s1, CallBackFunction callBackFunction) {
                final Map<String, String> map = JsonUtils.toMap(s1);
                String phone = map.get("phone");
                String name = map.get("name");
                // Builds an smsto: URI from the phone number and puts the name value in as the SMS
                // body, so the renter's messaging app opens with the name filled in.
                Uri uri = Uri.parse("smsto:" + phone);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra("sms_body", name);
                startActivity(intent);
            }
        });

        getObservableWebView().registerHandler("uploadImg", new BridgeHandler() {
            @Override
            public void handler(String s, String data, CallBackFunction callBackFunction) {
                Map<String, String> map = JsonUtils.toMap(data);
                contractId = map.get("contractId");
                //计算还可以上传图片数
                int contractFilesLength = DateUtils.toInteger((Object) map.get("pictureLength"));
                maxPictureCount = maxPhotoLimit - contractFilesLength;
                Intent intent = new Intent(LeaseDetailActivity.this, PhotoSelectorActivity.class);
                intent.putExtra("maxcount", maxPictureCount);
                // The picked photos come back under requestPhotos, where contractId and
                // maxPictureCount saved here are read again.
                ActivityLauncher.startForResult(LeaseDetailActivity.this, intent, requestPhotos);
            }
        });

        getObservableWebView().registerHandler("eleContract", new BridgeHandler() {
            @Override
            public void handler(String s, String s1, CallBackFunction callBackFunction) {
                // The literal "0" opens the call dialog with the configured service phone; any
                // other payload is read as JSON, and its contractFiles value is downloaded only
                // after the user confirms.
                if (TextUtils.equals("0", s1)) {
                    DialogUtils.showCallDialog(LeaseDetailActivity.this, getString(R.string.dialog_title_tip), getString(R.string.call_customer_msg), UserManager.getInstance().appConfig.servicePhone);
                } else {
                    final Map<String, String> map = JsonUtils.toMap(s1);
                    DialogUtils.showConfirmDialog(LeaseDetailActivity.this, getString(R.string.dialog_title_tip), "确定要下载合同到本地吗？", false, "下载", new OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            DownloadUtils.download(LeaseDetailActivity.this, map.get("contractFiles"));
                        }
                    }, "取消", null);
                }
            }
        });
        getObservableWebView().registerHandler("intentAccountDetail", new BridgeHandler() {
            @Override
            public void handler(String s, String data, CallBackFunction callBackFunction) {
                // The payload is passed to BillDetailActivity.createIntent as it stands; a
                // confirmed result switches the page to tab 1.
                startActivityForResult(BillDetailActivity.createIntent(LeaseDetailActivity.this, data), requestAccount);
            }
        });
        getObservableWebView().registerHandler("intentBillDetail", new BridgeHandler() {
            @Override
            public void handler(String s, String s1, CallBackFunction callBackFunction) {
                Intent intent = new Intent(LeaseDetailActivity.this, LeaseBillListActivity.class);
                intent.putExtra("lease_id", s1);
                // The literal request code 2 has no case of its own, so an OK result posts a
                // RefreshEvent through the default branch.
                startActivityForResult(intent, 2);
            }
        });
        getObservableWebView().registerHandler("roomCheckout", new BridgeHandler() {
            @Override
            public void handler(String s, String s1, CallBackFunction callBackFunction) {
                Map<String, String> map = JsonUtils.toMap(s1);
                if (map != null) {
                    // value holds the lease JSON and checkout holds the list of available checkout
                    // options; both are parsed before showCheckoutDialog chooses between opening a
                    // screen directly and showing the dialog.
                    final LeaseDetail leaseDetail = getGson().fromJson(map.get("value"), LeaseDetail.class);
                    List<CheckoutFunctionModel> funcs = getGson().fromJson(map.get("checkout"), new TypeToken<List<CheckoutFunctionModel>>() {
                    }.getType());
                    showCheckoutDialog(funcs, leaseDetail);
                }
            }
        }).registerHandler("accountRoomCheckout", new BridgeHandler() {
            @Override
            public void handler(String s, String s1, CallBackFunction callBackFunction) {
                // Skips the option choice and always opens the normal checkout screen; it reads
                // surrenderInfo, so the payload must include it.
                final LeaseDetail leaseDetail = getGson().fromJson(s1, LeaseDetail.class);
                if (leaseDetail != null) {
                    Intent intent = new Intent(LeaseDetailActivity.this, LeaseNormalCheckoutActivity.class);
                    intent.putExtra("signedOrderId", leaseDetail.signedOrderId);
                    intent.putExtra("roomAddress", leaseDetail.roomAddress);
                    intent.putExtra("renterName", leaseDetail.renterName);
                    intent.putExtra("applyId", leaseDetail.surrenderInfo.applyId);
                    intent.putExtra("applyDate", leaseDetail.surrenderInfo.applyDate);
                    intent.putExtra("acceptDate", leaseDetail.acceptDate);
                    intent.putExtra("renterPhone", leaseDetail.renterPhone);
                    intent.putExtra("signedStartDate", leaseDetail.signedStartDate);
                    intent.putExtra("signedEndDate", leaseDetail.signedEndDate);
                    // Request code 12 makes an OK result post a RefreshEvent in onActivityResult,
                    // unlike the screens opened by startNormalCheckout.
                    startActivityForResult(intent, 12);
                }
            }
        }).registerHandler("dealRoomCheckout", new BridgeHandler() {
            @Override
            public void handler(String s, String s1, CallBackFunction callBackFunction) {
                // The same payload is read twice, once as a LeaseDetail and once as a map; the
                // map's checkout list is parsed only when the user confirms the dialog.
                final Map<String, String> map = JsonUtils.toMap(s1);
                final LeaseDetail leaseDetail = getGson().fromJson(s1, LeaseDetail.class);
                if (leaseDetail != null) {
                    // A forced checkout with mogoBao set shows one dialog that leads to the
                    // checkout options, and every other case shows accept or revoke choices; with
                    // no surrenderInfo, neither dialog appears.
                    if (leaseDetail.forceCheckOut && leaseDetail.mogoBao) {
                        if (leaseDetail.surrenderInfo != null) {
                            DialogUtils.showTipDialog(LeaseDetailActivity.this,
                                    "提示",
                                    String.format(getResources().getString(R.string.lease_force_check_out_info), leaseDetail.surrenderInfo.applyDate),
                                    true,
                                    "去处理",
                                    new OnClickListener() {
                                        @Override
                                        @Instrumented
                                        public void onClick(View view) {
                                            VdsAgent.onClick(this, view);
                                            List<CheckoutFunctionModel> funcs = getGson().fromJson(map.get("checkout"), new TypeToken<List<CheckoutFunctionModel>>() {
                                            }.getType());
                                            showCheckoutDialog(funcs, leaseDetail);
                                        }
                                    },
                                    "取消",
                                    null);
                        }
                    } else {
                        if (leaseDetail.surrenderInfo != null) {
                            DialogUtils.showTipDialog(LeaseDetailActivity.this,
                                    "提示",
                                    String.format(getResources().getString(R.string.lease_apply_for_check_out_info), leaseDetail.surrenderInfo.applyDate),
                                    true,
                                    "同意申请",
                                    new OnClickListener() {
                                        @Override
                                        @Instrumented
                                        public void onClick(View view) {
                                            VdsAgent.onClick(this, view);
                                            List<CheckoutFunctionModel> funcs = getGson().fromJson(map.get("checkout"), new TypeToken<List<CheckoutFunctionModel>>() {
                                            }.getType());
                                            showCheckoutDialog(funcs, leaseDetail);
                                        }
                                    },
                                    "撤销申请",
                                    new OnClickListener() {
                                        @Override
                                        @Instrumented
                                        public void onClick(View view) {
                                            VdsAgent.onClick(this, view);
                                            // Revoking sends a request to the server and refreshes
                                            // the page on success instead of opening a screen.
                                            reloadSignedOrder();
                                        }
                                    });
                        }
                    }
                }
            }
        });
        getObservableWebView().registerHandler("dealRenew", new BridgeHandler() {
            @Override
            public void handler(String s, String s1, CallBackFunction callBackFunction) {
                // Shows the same fixed notice whatever the payload says.
                DialogUtils.showSingleTipDialog(LeaseDetailActivity.this,
                        "提示",
                        "暂不支持修改续租操作。请至PC端操作。带来不便，敬请谅解。",
                        true,
                        "确定",
                        null);
            }
        }).registerHandler("modifyRenew", new BridgeHandler() {
            @Override
            public void handler(String s, String s1, CallBackFunction callBackFunction) {
                // Boolean.parseBoolean is true only for "true" in any case, so a null or other
                // payload shows the paid-bill message instead.
                if (Boolean.parseBoolean(s1)) {
                    DialogUtils.showSingleTipDialog(LeaseDetailActivity.this,
                            "提示",
                            "暂不支持修改续租操作。请至PC端操作。带来不便，敬请谅解。",
                            true,
                            "确定",
                            null);
                } else {
                    DialogUtils.showSingleTipDialog(LeaseDetailActivity.this,
                            "提示",
                            "该续租租约有已收款账单，不能修改。请退房处理或作废该笔已收款账单后再修改租约",
                            true,
                            "确定",
                            null);
                }
            }
        });

        getObservableWebView().registerHandler("intent_path", new BridgeHandler() {
            @Override
            public void handler(String method, String data, CallBackFunction callBackFunction) {
                // Only this one path records entry type 3 and the lease id in the shared
                // UserManager before opening, so the page it opens can read them there.
                if ("sales/cassq.html".equals(data)) {
                    UserManager.getInstance().entryType = 3;
                    UserManager.getInstance().entrySignOrderId = signOrderId;
                }
                // Every path, including the one above, opens through WebViewLauncher.
                WebViewLauncher.open(getContext(), data);
            }
        });
        /**
         * 完善账单
         */
        getObservableWebView().registerHandler("addAccount", new BridgeHandler() {
            @Override
            public void handler(String s, String s1, CallBackFunction callBackFunction) {
                Map<String, String> map = JsonUtils.toMap(s1);
                if (map != null) {
                    Intent intent = new Intent(RouteConstants.ACTION_ADD_BILL);
                    intent.putExtra("signOrderId", signOrderId);
                    intent.putExtra("sign_start_date", map.get("startDate"));
                    // The start date is forwarded under "sign_start_date"; a confirmed result
                    // switches the page to tab 1.
                    startActivityForResult(intent, requestAccount);
                }
            }
        });
        /**
         * 收款
         */
        getObservableWebView().registerHandler("confirmBills", new BridgeHandler() {
            @Override
            public void handler(String s, String s1, CallBackFunction callBackFunction) {

                // The null check is on the raw payload rather than on the map, so a payload that
                // is not JSON gives a null map and the lookups below fail.
                Map<String, String> map = JsonUtils.toMap(s1);
                if (s1 != null) {
                    Intent intent = new Intent(RouteConstants.ACTION_CONFIRM_BILLS);
                    // confirmBillIds holds a JSON array of ids that is turned into a String[]
                    // extra, while totalMoney is passed on as its raw text.
                    intent.putExtra("bill_ids", (String[]) getGson().fromJson(map.get("confirmBillIds"), new TypeToken<String[]>() {
                    }.getType()));
                    intent.putExtra("bill_amount", map.get("totalMoney"));
                    startActivityForResult(intent, requestAccount);


                }
            }
        });
        registerImagePreview();
    }

    private void registerImagePreview() {
        // Expects JSON with urls as a JSON string array, pos as a decimal integer and an optional
        // title; the preview is skipped when urls is missing or empty.
        getObservableWebView().registerHandler("image_preview", new BridgeHandler() {
            @Override
            public void handler(String method, String data, CallBackFunction callBackFunction) {
                Map<String, String> map = JsonUtils.toMap(data);

                if (map != null && map.get("urls") != null) {
                    String[] imageJoiners = getGson().fromJson(map.get("urls"), String[].class);
                    if (imageJoiners == null || imageJoiners.length <= 0) {
                        return;
                    }

                    // Example: urls ["a.jpg","b.jpg"] with pos "1" opens the preview on b.jpg; a
                    // missing or non-numeric pos makes Integer.parseInt throw
                    // NumberFormatException.
                    ImagePreviewParams.Builder builder = (ImagePreviewParams.Builder) new ImagePreviewParams.Builder().urls(imageJoiners)
                            .position(Integer.parseInt(map.get("pos")))
                            .mode(1)
                            .title(map.get("title"));

                    startActivity(ImagePreviewActivity.createIntent(LeaseDetailActivity.this, builder.build()));

                }
            }
        });
    }


    /**
     * Reads signedOrder without a null check, so it relies on the callers' checks; channel 0 sends
     * the id as an Integer extra and other channels send the raw string, so each target screen
     * must read the matching type.
     */
    private void openModifyLease() {
        if (signedOrder.signedChannel == 0) {
            Intent intent = new Intent();
            intent.setAction(RouteConstants.ACTION_MODIFY_LEASE);
            intent.putExtra("signOrderId", DateUtils.toInteger((Object) signOrderId));
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction(RouteConstants.ACTION_MODIFY_CHANNEL_LEASE);
            intent.putExtra("signOrderId", signOrderId);
            startActivity(intent);
        }
    }

    private void showCheckoutDialog(List<CheckoutFunctionModel> checkout, final LeaseDetail leaseDetail) {
        OnClickListener hangupClickListener = null;
        OnClickListener normalClickListener = null;
        // With exactly one option, the matching checkout screen opens at once and no dialog is
        // shown. With several options, the loop stops at a "挂账退房" entry once a normal entry has
        // also been seen. With a null or empty list, the dialog still opens with both listeners null.
        if (checkout != null && checkout.size() > 0) {
            // Example: options [normal, 挂账退房] set the normal listener first, then the hangup
            // listener, then break; [挂账退房, normal] sets both without breaking and simply ends the
            // loop.
            for (final CheckoutFunctionModel model : checkout) {
                if (checkout.size() <= 1) {
                    if (TextUtils.equals(model.actionName, "挂账退房")) {
                        startHangupCheckout(leaseDetail);
                    } else {
                        startNormalCheckout(leaseDetail);
                    }
                    return;
                } else {
                    if (TextUtils.equals(model.actionName, "挂账退房")) {
                        hangupClickListener = new OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                startHangupCheckout(leaseDetail);
                            }
                        };
                        if (normalClickListener != null) {
                            break;
                        }
                    } else {
                        // A later normal entry replaces an earlier one, so with several normal
                        // options the last one's listener is used.
                        normalClickListener = new OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                startNormalCheckout(leaseDetail);
                            }
                        };
                    }
                }
            }
        }
        //两个选项挂账退房与普通退房
        DialogUtils.showCheckoutTypeDialog(this, hangupClickListener, normalClickListener);
    }

    /**
     * Started without a request code, so finishing this screen posts no RefreshEvent here; it also
     * reads surrenderInfo, which must be present.
     */
    private void startHangupCheckout(final LeaseDetail leaseDetail) {
        Intent intent = new Intent(LeaseDetailActivity.this, LeaseHangupCheckoutActivity.class);
        intent.putExtra("signedOrderId", leaseDetail.signedOrderId);
        intent.putExtra("roomAddress", leaseDetail.roomAddress);
        intent.putExtra("renterName", leaseDetail.renterName);
        intent.putExtra("applyId", leaseDetail.surrenderInfo.applyId);
        intent.putExtra("applyDate", leaseDetail.surrenderInfo.applyDate);
        intent.putExtra("acceptDate", leaseDetail.acceptDate);
        intent.putExtra("renterPhone", leaseDetail.renterPhone);
        startActivity(intent);
    }

    /**
     * Sends the same extras as the hangup screen plus the signed start and end dates.
     */
    private void startNormalCheckout(final LeaseDetail leaseDetail) {
        Intent intent = new Intent(LeaseDetailActivity.this, LeaseNormalCheckoutActivity.class);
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

    @Override
    public void setPresenter(LeaseDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Delegates to the manager view each time, so calls after a web view switch reach the current
     * page.
     */
    public ObservableWebView getObservableWebView() {
        return webView.getCurrentWebView();
    }

    @Override
    public void onDeleteSuccess(String s) {
        //被确定删除时
        ToastUtils.show("删除成功");
        // This activity is itself subscribed, so its own page reloads when the posted event
        // reports isRefresh().
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void onSendSuccess() {
        ToastUtils.show("短信与微信已经发送成功");
        // Hides the menu after a successful send.
        hideMenuItems();
    }

    private void showDeleteDialog() {
        DialogUtils.showConfirmDialog(this, getString(R.string.dialog_title_tip), "确定要删除该条租约？", true, "删除", new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The presenter deletes by the raw string id and reports back through
                // onDeleteSuccess.
                presenter.deleteSignedOrder(signOrderId);
            }
        }, getString(R.string.button_text_cancel), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results skip every branch, but super.onActivityResult below still
        // runs for them.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestPhotos:
                    // The picker returns its choices as a serializable "photos" list; an empty
                    // selection ends here without opening the save screen.
                    Bundle bundle = data.getExtras();
                    List<PhotoModel> mlist = (ArrayList<PhotoModel>) bundle.getSerializable("photos");
                    if (mlist == null || mlist.isEmpty()) {
                        return;
                    }
                    List<ImageVo> imageVoList = new ArrayList<>();
                    for (PhotoModel model : mlist) {
                        imageVoList.add(new ImageVo(model.getOriginalPath()));
                    }

                    //保存合同照片
                    Intent intent = new Intent(LeaseDetailActivity.this, LeaseAddContractImagesActivity.class);
                    intent.putExtra("contractImageMaxCount", maxPictureCount);
                    // Both ids are parsed with Integer.parseInt, so a null or non-numeric lease or
                    // contract id throws here.
                    intent.putExtra("signOrderId", Integer.parseInt(signOrderId));
                    intent.putExtra("saleContractId", Integer.parseInt(contractId));
                    intent.putExtra("images", (Serializable) imageVoList);
                    startActivityForResult(intent, requestAddImages);
                    break;
                case requestAddImages:
                    // The save screen returns the final image list; only the URLs are kept and
                    // sent to the page as a JSON string array.
                    ArrayList<ImageVo> images = (ArrayList<ImageVo>) data.getSerializableExtra("images");
                    String[] contractFiles = new String[images.size()];
                    for (int i = 0; i < images.size(); i++) {
                        contractFiles[i] = images.get(i).imageUrl;
                    }
                    //刷新照片
                    getObservableWebView().callHandler("refreshContractImages", getGson().toJson(contractFiles), null);
                    break;
                case 11:
                    EventBus.getDefault().post(new RefreshEvent());
                    break;
                case 12://退房
                    //刷新租约
                    EventBus.getDefault().post(new RefreshEvent());
                    break;
                case requestAccount:
                    getObservableWebView().callHandler("tab_position", "1", null);
                    break;
                // Covers request codes 2 and requestEarnest (333), which have no own case, and
                // posts a RefreshEvent.
                default:
                    EventBus.getDefault().post(new RefreshEvent());
                    break;


            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // The items start hidden and become visible only after the "leasedetail" handler has
        // approved the order.
        getMenuInflater().inflate(R.menu.menu_toolbar_right, this.menu);
        this.menu.findItem(R.id.action_operate).setTitle("发送给租客");
        hideMenuItems();
        return true;
    }


    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.action_operate) {
            // Sends the message request for the lease id converted to an int; a null id from
            // DateUtils.toInteger would make intValue() throw.
            presenter.sendLeaseMessage(DateUtils.toInteger((Object) signOrderId).intValue());
        }
        // The VdsAgent calls before and after are instrumentation hooks around the normal menu
        // handling and its result.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Hides and disables every item without checks, so it assumes onCreateOptionsMenu has already
     * stored the menu.
     */
    private void hideMenuItems() {
        final int size = menu.size();
        for (int i = 0; i < size; i++) {
            menu.getItem(i).setVisible(false);
            menu.getItem(i).setEnabled(false);
        }
    }

    private void showMenuItems() {
        // Besides the order check done by the caller, items appear only if the user has the
        // send-message function code; without it they stay hidden.
        if (hasFunctionCode(fCodeLeaseSendMsg)) {
            final int size = menu.size();
            for (int i = 0; i < size; i++) {
                menu.getItem(i).setVisible(true);
                menu.getItem(i).setEnabled(true);
            }
        }
    }

    /**
     * Runs on the main thread because it touches the web view; events whose isRefresh() is false
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        LogUtils.d(TAG, "EventBus.refresh:" + event);
        if (event != null && event.isRefresh()) {
            getObservableWebView().refreshPage();
        }
    }


    private void reloadSignedOrder() {
        // Despite the name, this sends a revokeSurrenderApply request for the lease id; only a
        // successful response refreshes the page.
        ApiClient.create(SignedOrderService.class).revokeSurrenderApply(new ReqSignedOrderId(DateUtils.toInteger((Object) signOrderId)))
                .d(new ApiResultFilter())
                .a(new ResponseTransformer())
                .b(new ActivitySubscriber<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        getObservableWebView().refreshPage();
                    }
                });
    }

}
