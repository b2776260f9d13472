/*
 * Answers named calls from the web page: each method marked @JsHandler receives the call's data
 * string and a callback. The handlers open app screens by intent, open other web pages through
 * WebViewLauncher, dial the service or a renter phone, open email, or show the sign-channel
 * dialog. The WebViewParams passed at construction supply isMain for community pages, while the
 * context, web view and needReload array go to BaseWebHandler. None of these handlers replies
 * through the CallBackFunction it is given.
 */
package com.oblabex.partner.component.webview.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.android.hybrid.jsbridge.BridgeWebView;
import com.oblabex.android.hybrid.jsbridge.CallBackFunction;
import com.oblabex.android.hybrid.jsbridge.annotation.JsHandler;
import com.oblabex.partner.api.user.UserApi;
import com.oblabex.partner.base.constant.AppConstants;
import com.oblabex.partner.base.manager.UserManager;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ApiResultFilter;
import com.oblabex.partner.base.net.rx.LifecycleSubscriber;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.base.utils.AlertDialogUtils;
import com.oblabex.partner.base.utils.PhoneUtils;
import com.oblabex.partner.common.utils.DateUtils;
import com.oblabex.partner.common.utils.JsonUtils;
import com.oblabex.partner.common.utils.MailUtils;
import com.oblabex.partner.component.activity.bill.AddBillActivity;
import com.oblabex.partner.component.activity.room.RoomFSDetailActivity;
import com.oblabex.partner.component.activity.room.RoomGZDetailActivity;
import com.oblabex.partner.component.dialog.sales.SelectSignChannelDialogFragment;
import com.oblabex.partner.component.webview.BaseWebHandler;
import com.oblabex.partner.component.webview.WebViewLauncher;
import com.oblabex.partner.model.home.HouseEvent;
import com.oblabex.partner.model.params.WebViewParams;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.sales.RoomFilterDataVo;
import com.oblabex.partner.model.user.ReqSaveReplyLog;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommonHandler extends BaseWebHandler {


    /**
     * Route params of the hosting page; of the handlers here, only community reads them, and only
     * isMain.
     */
    private WebViewParams params;

    public CommonHandler(Context context, BridgeWebView webView, boolean[] needReload, WebViewParams params) {
        super(context, webView, needReload);
        this.params = params;
    }

    /**
     * Gson target for replyPhone's data, a JSON object with name and phone fields.
     */
    private class PhoneInfo implements Serializable {
        String name;
        String phone;
    }

    @JsHandler(name = "intent_path")
    protected void intentPath(String data, CallBackFunction function) {
        // Only the CA intro path sets the user type to 2 before the page opens; any other path
        // leaves the user type unchanged.
        if ("sales/caintro.html".equals(data)) {
            UserManager.getInstance().userType = 2;
        }
        WebViewLauncher.openPage(getContext(), data);
    }

    @JsHandler(name = "replyPhone")
    protected void replyPhone(String data, CallBackFunction function) {
        // Null data gives a null result from Gson, and then no dialog is shown.
        final PhoneInfo phoneInfo = new Gson().fromJson(data, PhoneInfo.class);
        if (phoneInfo != null) {
            AlertDialogUtils.showReplyDialog(getContext(), phoneInfo.name, phoneInfo.phone, new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    // Pressing the dialog button dials the number first, then logs the reply with
                    // the renter's phone and the current time formatted as yyyy-MM-dd HH:mm:ss.
                    PhoneUtils.callPhone(getContext(), phoneInfo.phone);
                    ReqSaveReplyLog log = new ReqSaveReplyLog();
                    log.renterPhone = phoneInfo.phone;
                    log.replyTime = DateUtils.format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss");
                    ApiClient.create(UserApi.class)
                            .saveReplyLog(log)
                            .d(new ApiResultFilter())
                            .a(new ResponseTransformer())
                            .b(new LifecycleSubscriber<RespBody<Object>>(false, false) {

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void handleResult(RespBody<Object> o) {

                                }

                                @Override
                                public void onFinish() {
                                    // Of the four callbacks only onFinish does anything: it
                                    // refreshes the web view. Start, result and error are left
                                    // empty.
                                    getWebView().refresh();
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                }
            });
        }
    }

    @JsHandler(name = "goZhimaPage")
    protected void goZhimaPage(String data, CallBackFunction function) {
        startActivity(new Intent(AppConstants.RouteConstants.ZHIMA_PAGE));
    }

    /**
     * 转向放态
     */
    @JsHandler(name = "goFangtai")
    protected void goFangtai(String data, CallBackFunction function) {
        // The data is a JSON object; tabPosition chooses the tab, and filterData must be a string
        // that itself holds JSON for RoomFilterDataVo, since it is cast to String before parsing.
        if (data != null) {
            Map map = JsonUtils.parseMap(data);
            if (map != null) {
                Intent intent = new Intent(AppConstants.RouteConstants.HOME_PAGE);
                intent.putExtra("currentItem", 1);
                // The home screen is started before the HouseEvent is built from the parsed data.
                startActivity(intent);
                int tabPosition = DateUtils.parseInt(map.get("tabPosition"));
                RoomFilterDataVo filterDataVo = new Gson().fromJson((String) map.get("filterData"), RoomFilterDataVo.class);
                HouseEvent houseEvent;
                // With a filter, the event takes the filter's flatsType and carries the filter
                // itself; without one, it uses flats type 1 with the same tab.
                if (filterDataVo != null) {
                    houseEvent = new HouseEvent(filterDataVo.flatsType, tabPosition);
                    houseEvent.filterDataVo = filterDataVo;
                } else {
                    houseEvent = new HouseEvent(1, tabPosition);
                }
                EventBus.a().c(houseEvent);
            }
        }
    }

    @JsHandler(name = "appManager")
    protected void appManager(String data, CallBackFunction function) {
        // Only "callPhone", which dials the service phone from the user's app info, and "email" do
        // anything; any other value is ignored.
        if (TextUtils.equals(data, "callPhone")) {
            PhoneUtils.callPhone(getContext(), UserManager.getInstance().appInfo.servicePhone);
        } else if (TextUtils.equals(data, "email")) {
            MailUtils.openEmail(getContext());
        }
    }

    @JsHandler(name = "roomdetail")
    protected void roomdetail(String data, CallBackFunction function) {
        // The raw data string is passed as the roomId extra; roomdetailgz below does the same for
        // the other detail screen.
        Intent intent = new Intent(getContext(), RoomFSDetailActivity.class);
        intent.putExtra("roomId", data);
        startActivity(intent);
    }

    @JsHandler(name = "roomdetailgz")
    protected void roomdetailgz(String data, CallBackFunction function) {
        Intent intent = new Intent(getContext(), RoomGZDetailActivity.class);
        intent.putExtra("roomId", data);
        startActivity(intent);
    }

    @JsHandler(name = "accountinput")
    protected void accountinput(String data, CallBackFunction function) {
        // A JSON object supplies signOrderId and startDate. When parseMap returns null, the whole
        // data string is used as the signOrderId and no start date is passed.
        Map<String, String> parseMap = JsonUtils.parseMap(data);
        if (parseMap != null) {
            Intent intent = new Intent(getContext(), AddBillActivity.class);
            intent.putExtra("signOrderId", parseMap.get("signOrderId"));
            intent.putExtra("sign_start_date", parseMap.get("startDate"));
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), AddBillActivity.class);
            intent.putExtra("signOrderId", data);
            startActivity(intent);
        }
    }

    @JsHandler(name = "community")
    protected void community(String data, CallBackFunction function) {
        CommunityInfo communityInfo = new Gson().fromJson(data, CommunityInfo.class);
        // The data must be JSON with id and name; the page opens with the host page's isMain flag.
        WebViewLauncher.openCommunity(getContext(), communityInfo.id, communityInfo.name, params.isMain);
    }

    @JsHandler(name = "leaseinput")
    protected void leaseinput(String data, CallBackFunction function) {
        // The data must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise; the context must also be an Activity for the cast to
        // succeed.
        SelectSignChannelDialogFragment
                .newInstance(Integer.parseInt(data))
                .showIn((Activity) getContext());
    }


}
