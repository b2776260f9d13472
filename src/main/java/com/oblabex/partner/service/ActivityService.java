/*
 * Static targets for @Route paths that open screens or post events on the default EventBus. The
 * lease and checkout bill routes both go through showBillList, which turns a list kind (0 lease, 1
 * checkout), a channel and a bill type into filter extras for the bill list screen. The home route
 * starts the home screen with a tab index, the navigation route posts a tab switch event instead,
 * and the JsBridge route posts script text for a subscriber to handle.
 */
package com.oblabex.partner.service;

import android.content.Context;
import android.util.Log;

import com.oblabex.partner.business.bill.view.NewBillListActivity_Router;
import com.oblabex.partner.business.finance.view.MogoBaoListActivity;
import com.oblabex.partner.business.home.data.model.event.HomeNavigationSwitchEvent;
import com.oblabex.partner.business.home.view.HomeActivity_Router;
import com.oblabex.partner.model.finance.ReqMoGoBaoList;
import com.oblabex.partner.business.webkit.jsbridge.model.ValueWrapper;
import com.garmetor.router.annotation.Route;

import org.greenrobot.eventbus.EventBus;

public class ActivityService {
    @Route("/mogobao/list")
    public static void showMogoBaoList(Context cxt, int channel, Integer communityId, Integer status, Integer statusGroup, Integer mgbChannel, Integer renterBillOwedFlag) {
        // Only non-null arguments are copied, so a filter left null keeps the default that
        // ReqMoGoBaoList gives it.
        ReqMoGoBaoList param = new ReqMoGoBaoList();
        if (communityId != null) param.communityId = communityId;
        if (status != null) param.status = status;
        if (statusGroup != null) param.statusGroup = statusGroup;
        if (mgbChannel != null) param.mgbChannel = mgbChannel;
        if (renterBillOwedFlag != null) param.renterBillOwedFlag = renterBillOwedFlag;

        // The channel travels beside the request object rather than inside it.
        cxt.startActivity(MogoBaoListActivity.newIntent(cxt,channel,param));


    }

    @Route("/bill/lease/list")
    public static void showLeaseBillList(Context cxt, int billType, int channel, String fromDate, String endDate, String payStatus) {
        // Kind 0 honours channel, bill type and the date range.
        showBillList(cxt, channel, 0, billType, fromDate, endDate, payStatus);
    }

    @Route("/bill/checkout/list")
    public static void showCheckoutBillList(Context cxt, int billType, int channel,String fromDate, String endDate, String payStatus) {
        // Kind 1 ignores channel, bill type and dates, and always filters with status 3.
        showBillList(cxt, channel, 1, billType, fromDate, endDate, payStatus);
    }

    /**
     * Defaults are an empty filter type, status 0 and empty dates; for example kind 0, channel 3
     * and billType 1 give status 2, filter "rent" and the caller's dates.
     */
    private static void showBillList(Context cxt, int channel, int type, int billType,String fromDate,String endDate,String payStatus) {
        String billtypes = "";
        int _payStatus = 0;
        String _fromDate = "";
            String _endDate="";
        if (type == 0) {
            // channel 1 keeps status 0, 2 and 3 map to 1 and 2
            if (channel == 2) {
                _payStatus = 1;
            } else if (channel == 3) {
                _payStatus = 2;
            }
            Log.d("billType", "billType的值为: +" + billType);
            // A bill type other than 1 or 2 leaves the filter empty.
            if (billType == 1) {
                billtypes = "rent";
            } else if (billType == 2) {
                billtypes = "other";
            }
            // The caller's dates pass through unchanged, null included.
            _fromDate=fromDate;
            _endDate=endDate;
        }else if (type==1){
            _payStatus=3;
        }

        NewBillListActivity_Router.intent(cxt)
                .withString(NewBillListActivity_Router.EXTRA_BILLFILTERTYPE, billtypes)
                .withStatus(_payStatus)
                .withString(NewBillListActivity_Router.EXTRA_STARTDEADLINE, _fromDate)
                .withString(NewBillListActivity_Router.EXTRA_ENDDEADLINE, _endDate)
                .navigate();

    }
    @Route("/home")
    public static void showHouse(Context cxt, int reqcode, int status, int bizType) {

            // reqcode is used as the home tab index, not as a request code.
            HomeActivity_Router.intent(cxt)
                    .setIndex(reqcode)
                    .withInt("status",status)
                    .withInt("bizType",bizType)
                    .navigate()
            ;

    }

    @Route("/home/navigation")
    public static void navigation(int tab) {
        // Needs no Context: the tab number reaches whatever subscribes to
        // HomeNavigationSwitchEvent on the default bus.
        EventBus.getDefault().post(new HomeNavigationSwitchEvent(tab));
    }

    /**
     * 执行Js
     */
    @Route("/JsBridge")
    public static void callWebJsBridge(String js) {
        // Subscribers receive the script wrapped in a ValueWrapper event rather than as a bare
        // String.
        EventBus.getDefault().post(new ValueWrapper(js));
    }


}
