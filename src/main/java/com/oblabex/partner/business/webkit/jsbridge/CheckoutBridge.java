/*
 * Serves the checkout web page: it shows native pickers and dialogs and sends the user's choices
 * back to the page through getWebView().callHandler. The three list pickers are built lazily on
 * the first request and cached in fields, so later calls reuse the same dialog. The date handlers
 * send the chosen date to setCheckoutDate. The success handlers set RESULT_OK with an extra, post
 * a RefreshEvent and finish the activity. handleActivityResult forwards the string results of
 * request codes 2, 3 and 4 to page handlers of the same names.
 */
package com.oblabex.partner.business.webkit.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.annotation.BridgeMethod;
import com.oblabex.partner.base.component.dialog.DateTimePickerHelper;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity_Router;
import com.oblabex.partner.business.webkit.BaseJsHandler;
import com.oblabex.partner.business.webkit.RefundInfoDialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 退房结账
 */
public class CheckoutBridge extends BaseJsHandler {

    /**
     * Cached after the first build; the content given with the first request fills the list for
     * the whole life of this handler.
     */
    private ListPickerDialog feeTypeDialog;//费用类型对话框
    private ListPickerDialog selectRecordDialog;//记录选择对话框
    private ListPickerDialog refundWayDialog;//退款渠道选择对话框

    public CheckoutBridge(Context context, BridgeWebView bridgeWebView, boolean[] hasIntercept) {
        super(context, bridgeWebView, hasIntercept);
    }

    /**
     * 费用类型对话框
     */
    private ListPickerDialog buildFeeTypeDialog(String content) {
        // The content argument is only read here, so later calls ignore it and show the list that
        // was built first.
        if (feeTypeDialog == null) {
            feeTypeDialog = new ListPickerDialog<>(getContext(),
                    "费用类型选择",
                    content,
                    "value", new ListPickerDialog.OnItemPickedListener<Map<String, String>>() {
                @Override
                public void onItemPicked(int position, Map<String, String> data) {
                    // The picked row map is serialized to JSON, for example {"value":"x"}, and
                    // sent with a null callback, so no reply from the page is handled.
                    getWebView().callHandler("feeTypeResult", new Gson().toJson(data), null);
                }
            });
        }
        return feeTypeDialog;
    }

    /**
     * 记录选择对话框
     */
    private ListPickerDialog buildSelectRecordDialog(String content) {
        // Same lazy build as the fee type dialog, and the content is likewise read only once.
        if (selectRecordDialog == null) {
            selectRecordDialog = new ListPickerDialog<>(getContext(),
                    "记录选择",
                    content,
                    "value", new ListPickerDialog.OnItemPickedListener<Map<String, String>>() {
                @Override
                public void onItemPicked(int position, Map<String, String> data) {
                    getWebView().callHandler("selectRecordResult", new Gson().toJson(data), null);
                }
            });
        }
        return selectRecordDialog;
    }

    /**
     * 退款渠道选择对话框
     */
    private ListPickerDialog buildRefundWayDialog(String content) {
        // Same lazy build; a pick goes to the page's refundWayResult handler.
        if (refundWayDialog == null) {
            refundWayDialog = new ListPickerDialog<>(getContext(), "退款渠道选择",
                    content,
                    "value", new ListPickerDialog.OnItemPickedListener<Map<String, String>>() {
                @Override
                public void onItemPicked(int position, Map<String, String> data) {
                    getWebView().callHandler("refundWayResult", new Gson().toJson(data), null);
                }
            });
        }
        return refundWayDialog;
    }

    /**
     * 退房结账后编辑房源
     */
    @BridgeMethod("checkoutEditRoom")
    public void checkoutEditRoom(final String data, ResponseCallback callback) {
        // data is the room id; empty or null data shows nothing, and a non-numeric id makes
        // Integer.valueOf throw when "去完善" is pressed.
        if (!TextUtils.isEmpty(data)) {
            AlertDialogs.showConfirmOrCancelDialog(getContext(), "提示", "该房源已退房成功，但房源信息不全，补全信息后才能在官网展示", false, "确定",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            // The key "relaod" is used as it stands, so the caller must read the
                            // same spelling.
                            intent.putExtra("relaod", "reload");
                            // The result is set before finish() so that it reaches the calling
                            // activity.
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            EventBus.getDefault().post(new RefreshEvent());
                            getActivity().finish();
                        }
                    }, "去完善", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("relaod", "reload");
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            EventBus.getDefault().post(new RefreshEvent());
                            getActivity().finish();
                            // Room details open after finish() has been called on this activity,
                            // so they replace it rather than stack on top of it.
                            RoomDetailsActivity_Router.intent(getContext()).withRoomId(Integer.valueOf(data)).navigate();
                        }
                    });
        }
    }

    /**
     * 结账单结账成功（退房成功，退房不结账）
     */
    @BridgeMethod("checkoutSuccess")
    public void checkoutSuccess(final String data, ResponseCallback callback) {
        String content = "";
        // Only the exact string "success" acts; any other payload leaves the screen unchanged.
        if (TextUtils.equals("success", data)) {
            // The message depends on the current URL: a hangup page gets the "退房不结账" wording, and
            // every other page gets the regular checkout wording.
            if (getWebView().getUrl().contains("sales/hangup.html")) {
                content = "退房不结账操作成功，该房源已变成可出租";
            } else {
                content = "退房结账成功，该房源已变成可出租";
            }
            AlertDialogs.showTipWithListener(getContext(), "提示", content, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("relaod", "reload");
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    EventBus.getDefault().post(new RefreshEvent());
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * 退房日期选择
     */
    @BridgeMethod("checkoutTime")
    public void checkoutTime(final String data, ResponseCallback callback) {
        // Unlike getCheckoutDate, this picker gets no date bounds, and it casts the context to
        // Activity.
        new DateTimePickerHelper((Activity) getContext(), new DateTimePickerHelper.DateCallback() {
            @Override
            public void onDateSelected(String dateStr) {
                getWebView().callHandler("setCheckoutDate", dateStr, null);
            }
        }).show();
    }

    /**
     * 编辑退款信息
     */
    @BridgeMethod("editRefundInfo")
    public void editRefundInfo(final String data, ResponseCallback callback) {
        RefundInfoDialogFragment refundInfoDialogFragment = RefundInfoDialogFragment.newInstance();
        refundInfoDialogFragment.setOnSubmitListener(new RefundInfoDialogFragment.OnRefundInfoSubmitListener() {
            @Override
            public void onSubmit(int type, ItemVo data) {
                // The ItemVo parameter shadows the outer data string. For type 1 and a null item,
                // the page receives {"status":"1"}; with an item, key and value are added from
                // itemValue and itemName.
                Map<String, String> editMaps = new HashMap<>();
                editMaps.put("status", String.valueOf(type));
                if (data != null) {
                    editMaps.put("key", data.itemValue);
                    editMaps.put("value", data.itemName);
                }
                getWebView().callHandler("editRefundInfoResult", new Gson().toJson(editMaps), null);
            }
        });
        // The fragment is shown on the current activity, and its submit listener is the only path
        // back to the page.
        refundInfoDialogFragment.showFragment(getActivity());
    }

    /**
     * 费用类型选择
     */
    @BridgeMethod("feeType")
    public void feeType(final String data, ResponseCallback callback) {
        // Reuses the cached dialog, so the data sent with this call is used only on the first
        // call.
        buildFeeTypeDialog(data).show();
    }

    /**
     * 退房日期选择，最晚可选30天后
     */
    @BridgeMethod("getCheckoutDate")
    public void getCheckoutDate(final String data, ResponseCallback callback) {
        // The upper bound is now plus 30 days, and Calendar.add rolls over month ends: from
        // January 10 the bound is February 9.
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DATE, 30);
        // null is passed as the minimum, so only the maximum is set.
        new DateTimePickerHelper(getActivity(), new DateTimePickerHelper.DateCallback() {
            @Override
            public void onDateSelected(String dateStr) {
                getWebView().callHandler("setCheckoutDate", dateStr, null);
            }
        }, null, maxDate).show();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Each of codes 2, 3 and 4 forwards its extra only when the
        // returned intent carries it; other codes go only to super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2: {
                    if (data != null && data.hasExtra("reasonResult")) {
                        getWebView().callHandler("reasonResult", data.getStringExtra("reasonResult"), null);
                    }
                    break;
                }
                case 3: {
                    if (data != null && data.hasExtra("depositsResult")) {
                        getWebView().callHandler("depositsResult", data.getStringExtra("depositsResult"), null);
                    }
                    break;
                }
                case 4: {
                    if (data != null && data.hasExtra("overchargeResult")) {
                        getWebView().callHandler("overchargeResult", data.getStringExtra("overchargeResult"), null);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 退款渠道选择
     */
    @BridgeMethod(value = "refundWay")
    public void refundWay(final String data, ResponseCallback callback) {
        // Reuses the cached dialog, which was filled from the first call's data.
        buildRefundWayDialog(data).show();
    }

    /**
     * 记录选择
     */
    @BridgeMethod(value = "selectRecord")
    public void selectRecord(final String data, final ResponseCallback callback) {
        // Reuses the cached dialog, which was filled from the first call's data.
        buildSelectRecordDialog(data).show();
    }
}
