/*
 * Exposes promotion actions to the web page through bridge methods. Each method is registered
 * under the string in its BridgeMethod annotation and receives a JSON string plus a
 * ResponseCallback. Most methods either show a rules or tip dialog and, on confirmation, call
 * SpreadAlipayApi through ApiClient with IoMainTransformer and a DialogRequestObserver, or they
 * only post an EventBus event. Successful server calls and several page notifications post
 * ReloadPageEvent, while applySecond posts SpreadAlipayEvent instead. The Gson given at
 * construction decodes the room and community lists, which arrive as JSON strings nested inside
 * the data map.
 */
package com.oblabex.partner.business.webkit.jsbridge;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.annotation.BridgeMethod;
import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.partner.util.JsonUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.webkit.BaseJsHandler;
import com.oblabex.partner.business.webkit.WebPageActivity_Router;
import com.oblabex.partner.model.event.ReloadPageEvent;
import com.oblabex.partner.model.event.SpreadAlipayEvent;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.sales.AddCancelFreeEvent;
import com.oblabex.partner.model.sales.DelCancelFreeEvent;
import com.oblabex.partner.spread.api.SpreadAlipayApi;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Map;

/**
 * Description：推广相关的 JS 桥接方法
 */
public class SpreadBridgeHandler extends BaseJsHandler {
    /**
     * Shared Gson from the constructor, used to turn nested JSON-array strings such as "rooms" and
     * "list" into typed lists.
     */
    private Gson gson;

    /**
     * Hands the context, web view and hasHandle array to BaseJsHandler unchanged and keeps the
     * Gson for later decoding.
     */
    public SpreadBridgeHandler(Context context, BridgeWebView webView, boolean[] hasHandle, Gson gson) {
        super(context, webView, hasHandle);
        this.gson = gson;
    }

    // 申请
    @BridgeMethod("applyFirst")
    protected void applyFirst(String data, ResponseCallback callback) {
        // Only the agree button has a listener; the cancel button is passed null.
        AlertDialogs.showTwoButtonDialogCancelable(getActivity(), "《支付宝租房专区房源推广须知与保证》",
                getActivity().getString(R.string.zfb_zfzq), true, "同意并参与", (dialog, idx) -> {
                    // The agreement dialog is dismissed first, before the request starts.
                    dialog.dismiss();
                    // Sends firstSave with the app version name and an empty ReqBase.
                    // RespBodyMapper runs before IoMainTransformer, so onSuccess receives a
                    // RespBody<Object> rather than the whole response.
                    ApiClient
                            .getService(SpreadAlipayApi.class)
                            .firstSave(AppInfo.getInstance().getVersionName(), new ReqBase())
                            .map(new RespBodyMapper<>())
                            .compose(new IoMainTransformer<>())
                            .subscribe(new DialogRequestObserver<RespBody<Object>>(getActivity()) {
                                @Override
                                public void onSuccess(RespBody<Object> result) {
                                    // The reload is posted only when the request succeeds.
                                    EventBus.getDefault().post(new ReloadPageEvent());
                                }
                            });
                }, "取消", null);
    }

    // 退出免押金
    @BridgeMethod("addcancelfree")
    protected void addCancelFree(String data, ResponseCallback callback) {
        // The cast needs the "rooms" value to be a String holding a JSON array, e.g. "[12,34]",
        // which Gson turns into the list [12, 34]. A value of another type throws
        // ClassCastException. A missing key gives null, and Gson returns null for it.
        Map map = JsonUtil.parseMap(data);
        ArrayList<Integer> roomIds = gson.fromJson((String) map.get("rooms"),
                new TypeToken<ArrayList<Integer>>() {
                }.getType());

        // A null or empty list skips both the dialog and the request and only shows the "select at
        // least one room" toast.
        if (roomIds != null && roomIds.size() > 0) {
            // The request is sent only from the confirm button's listener, after the
            // free_quit_rules text has been shown.
            AlertDialogs.showCloseConfirmDialog(getActivity(),
                    "《免押金退出规则》", getActivity().getString(R.string.free_quit_rules), true, "确定", view -> {
                        // Wraps the room ids in AddCancelFreeEvent. Unlike applyFirst, no
                        // RespBodyMapper is applied, so the observer receives the whole RespBase.
                        ApiClient.getService(SpreadAlipayApi.class).addCancelFree(new AddCancelFreeEvent(roomIds))
                                .compose(new IoMainTransformer<>())
                                .subscribe(new DialogRequestObserver<RespBase<Object>>(getActivity()) {
                                    @Override
                                    public void onSuccess(RespBase<Object> baseResp) {
                                        EventBus.getDefault().post(new ReloadPageEvent());
                                    }
                                });
                    }, "取消", null);
        } else {
            ToastUtils.showToast("请至少选择一个房源");
        }
    }

    // 撤销退出免押金
    @BridgeMethod("delcancelfree")
    protected void delCancelFree(String data, ResponseCallback callback) {
        // Same parsing rules as addCancelFree: "rooms" must be a String holding a JSON array of
        // integers.
        Map map = JsonUtil.parseMap(data);
        ArrayList<Integer> roomIds = gson.fromJson((String) map.get("rooms"),
                new TypeToken<ArrayList<Integer>>() {
                }.getType());

        if (roomIds != null && roomIds.size() > 0) {
            // Confirms with the free_price_rules text before sending. An empty selection falls
            // through to the toast below.
            AlertDialogs.showCloseConfirmDialog(getActivity(),
                    "《价格透明守则》", getActivity().getString(R.string.free_price_rules), true, "确定", view -> {
                        ApiClient.getService(SpreadAlipayApi.class).delCancelFree(new DelCancelFreeEvent(roomIds))
                                .compose(new IoMainTransformer<>())
                                .subscribe(new DialogRequestObserver<RespBase<Object>>(getActivity()) {
                                    @Override
                                    public void onSuccess(RespBase<Object> baseResp) {
                                        // After a successful undo, first posts ReloadPageEvent and
                                        // then opens a new web page on the bundled
                                        // spread/current.html asset.
                                        EventBus.getDefault().post(new ReloadPageEvent());
                                        // Names the outer handler explicitly because this code
                                        // runs inside the anonymous observer.
                                        WebPageActivity_Router.intent(SpreadBridgeHandler.this.getActivity())
                                                .setUrl("file:///android_asset/build/spread/current.html")
                                                .navigate();
                                    }
                                });
                    }, "取消", null);
        } else {
            ToastUtils.showToast("请至少选择一个房源");
        }

    }

    // 打开小区列表页
    @BridgeMethod("spreadAddCommunityListData")
    protected void spreadAddCommunityListData(String data, ResponseCallback callback) {
        // "month" goes through ConvertUtil.toInteger. "list" must be a JSON array string of
        // CommunityInfo objects and becomes null if the key is missing.
        Map map = JsonUtil.parseMap(data);
        int month = ConvertUtil.toInteger(map.get("month"));
        ArrayList<CommunityInfo> communities = gson.fromJson((String) map.get("list"), new TypeToken<ArrayList<CommunityInfo>>() {
        }.getType());

        // Starts the screen by implicit action string, so the activity that declares this action
        // receives the list, the month and the fixed spread_room_source value 4.
        Intent intent = new Intent("com.oblabex.partner.intent.action.CommonDoubleRecyclerView");
        intent.putExtra("spread_room_source", 4);
        intent.putExtra("intent_data", communities);
        intent.putExtra("month", month);
        getActivity().startActivity(intent);
    }

    // 同意支付宝租房专区房东守则
    @BridgeMethod("applySecond")
    protected void applySecond(String data, ResponseCallback callback) {
        // Agreeing only dismisses the dialog and posts SpreadAlipayEvent; no network call is made
        // here.
        AlertDialogs.showTwoButtonDialogCancelable(getActivity(), "《支付宝租房专区房东守则》",
                getActivity().getString(R.string.zfb_myj), true, "同意参与",
                (dialog, idx) -> {
                    dialog.dismiss();
                    EventBus.getDefault().post(new SpreadAlipayEvent());
                }, "取消", null);
    }

    // 其他推广按钮点击申请成功
    @BridgeMethod("otherSpreadApplySuccess")
    protected void otherSpreadApplySuccess(String data, ResponseCallback callback) {
        // Only triggers a page reload; the data argument is not read.
        EventBus.getDefault().post(new ReloadPageEvent());
    }

    // 显示改进提示
    @BridgeMethod("showImpove")
    protected void showImpove(String data, ResponseCallback callback) {
        // Title, message and button text all come from string resources.
        AlertDialogs.showTipDefaultTitle(getActivity(), getActivity().getString(R.string.improve_title),
                getActivity().getString(R.string.improve_msg), getActivity().getString(R.string.sure));
    }

    // 显示芝麻信用说明
    @BridgeMethod("whatZhima")
    protected void whatZhima(String data, ResponseCallback callback) {
        AlertDialogs.showTipDefaultTitle(getActivity(), getActivity().getString(R.string.whatzm_title),
                getActivity().getString(R.string.whatzm_msg), getActivity().getString(R.string.sure));
    }

    /**
     * Like otherSpreadApplySuccess, this only posts ReloadPageEvent when the page calls it.
     */
    @BridgeMethod("roomNextMonthDeleteSuccess")
    protected void roomNextMonthDeleteSuccess(String data, ResponseCallback callback) {
        EventBus.getDefault().post(new ReloadPageEvent());
    }

}
