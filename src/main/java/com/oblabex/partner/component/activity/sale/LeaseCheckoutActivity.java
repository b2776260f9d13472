/*
 * Drives the checkout form, a bridged asset page, by serving its native pickers. acceptDate and
 * applyId from the launching intent are pushed to the page. The page then asks for a date, a
 * reason, an amount or a record entry. Each choice goes back through its own result handler:
 * dateResult, reasonResult, amountResult and recordAsResult.
 */
package com.oblabex.partner.component.activity.sale;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.DefaultBridgeHandler;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseWebActivity;
import com.oblabex.partner.base.component.dialog.DatePickerDialog2;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.component.dialog.StringArrayPickerDialog;
import com.oblabex.partner.business.sale.view.fragment.RemoveRoomAmountDialogFragment;

/**
 * Description：退房申请
 * <p>
 */
public class LeaseCheckoutActivity extends BaseWebActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wv)
    BridgeWebView wv;

    private String signedOrderId, applyId;// 租约Id
    private String acceptDate;
    /**
     * Built on the first reason request and reused afterwards, so the same dialog is shown each
     * time.
     */
    private StringArrayPickerDialog reasonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This layout must hold the views bound to toolbar and wv, which initView uses.
        setContentView(R.layout.activity_common_h5);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * All page handlers are registered here once for each creation. The page's payload reaches
     * each handler as its second argument.
     */
    private void initView() {
        setupToolbar("退房操作", toolbar);
        loadH52("file:///android_asset/build/sales/remove.html");
        signedOrderId = getIntent().getStringExtra("signedOrderId");
        acceptDate = getIntent().getStringExtra("acceptDate");
        applyId = getIntent().getStringExtra("applyId");
        getBridgeWebView().setDefaultHandler(new DefaultBridgeHandler());
        // Both values go out right after loading, and a missing extra is passed as null.
        getBridgeWebView().callHandler("acceptDate", acceptDate, null);
        getBridgeWebView().callHandler("applyId", applyId, null);
        getBridgeWebView().registerHandler("calendar", new BridgeHandler() {
            @Override
            public void handle(String data, String callbackFunctionName, ResponseCallback function) {
                // A new picker is made on every request, and the chosen date string is returned to
                // the page as it is.
                new DatePickerDialog2(LeaseCheckoutActivity.this, new DatePickerDialog2.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String s) {
                        getBridgeWebView().callHandler("dateResult", s, null);
                    }
                }).show();
            }
        });
        getBridgeWebView().registerHandler("reason", new BridgeHandler() {
            @Override
            public void handle(String data, String callbackFunctionName, ResponseCallback function) {
                if (reasonDialog == null) {
                    // The options come from the remove_room_reason_items array resource.
                    reasonDialog = new StringArrayPickerDialog(LeaseCheckoutActivity.this, null, new StringArrayPickerDialog.OnStringConfirmListener() {
                        @Override
                        public void onStringConfirmed(String s) {
                            // Maps the chosen label to a code. The five known labels give
                            // returnRoom-1 through returnRoom-5 in the order tested, and any other
                            // text leaves the code empty.
                            String returnCode = "";
                            if (TextUtils.equals("换城市了", s))
                                returnCode = "returnRoom-1";
                            else if (TextUtils.equals("换工作了", s))
                                returnCode = "returnRoom-2";
                            else if (TextUtils.equals("服务不满意", s))
                                returnCode = "returnRoom-3";
                            else if (TextUtils.equals("换个房间", s))
                                returnCode = "returnRoom-4";
                            else if (TextUtils.equals("其他", s))
                                returnCode = "returnRoom-5";

                            // This call runs on every confirm, even when no label matched.
                            getBridgeWebView().callHandler("reasonResult", returnCode, null);
                        }
                    }, R.array.remove_room_reason_items);
                }
                reasonDialog.show();
            }
        });
        getBridgeWebView().registerHandler("changeAmount", new BridgeHandler() {
            @Override
            public void handle(String data, String callbackFunctionName, ResponseCallback function) {
                // The page's payload goes to the amount dialog, and the fee confirmed there is
                // returned unchanged through amountResult.
                RemoveRoomAmountDialogFragment dialogFragment = RemoveRoomAmountDialogFragment.newInstance(callbackFunctionName);
                dialogFragment.setOnConfirmListener(new RemoveRoomAmountDialogFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm(String fee) {
                        getBridgeWebView().callHandler("amountResult", fee, null);
                    }
                });
                dialogFragment.showIn(LeaseCheckoutActivity.this);
            }
        });
        getBridgeWebView().registerHandler("recordAs", new BridgeHandler() {
            @Override
            public void handle(String data, String callbackFunctionName, ResponseCallback function) {
                // The payload and billDtlName go to the list picker. The page gets back only the
                // picked index as a string, not the item: picking the third entry sends 2.
                new ListPickerDialog<>(LeaseCheckoutActivity.this, "款项记录", callbackFunctionName, "billDtlName", new ListPickerDialog.OnItemPickedListener() {
                    @Override
                    public void onItemPicked(int position, Object item) {
                        getBridgeWebView().callHandler("recordAsResult", String.valueOf(position), null);
                    }
                }).show();
            }
        });
    }

    @Override
    public BridgeWebView getBridgeWebView() {
        return wv;
    }
}
