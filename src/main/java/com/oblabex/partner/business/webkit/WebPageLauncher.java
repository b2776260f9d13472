/*
 * Static entry points that open web pages. Some launch WebPageActivity through its router builder
 * with a fixed title and either a bundled asset URL or an H5 host URL. The checkout and settle-up
 * entries instead build a URL from a configured redirect plus query parameters and hand it to the
 * Router. They do nothing when that redirect is empty. openCommunityList also passes initial
 * handlers to the page when a key is given.
 */
package com.oblabex.partner.business.webkit;

import android.content.Context;
import android.text.TextUtils;

import com.garmetor.router.core.Router;
import com.oblabex.partner.base.ServerConfig;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.business.webkit.jsbridge.model.InitHandlerList;
import com.oblabex.partner.lease.info.data.model.LeaseDetail;

public class WebPageLauncher {
    public static void openInsurance(Context context) {
        WebPageActivity_Router.intent(context)
                .setTitle("账户保障")
                .setUrl("file:///android_asset/build/user/insurance.html")
                .navigate();
    }

    public static void openReservationHelp(Context context) {
        // The host is read from ServerConfig.h5Host at call time, so the URL follows that field's
        // value at that moment.
        WebPageActivity_Router.intent(context)
                .setTitle("预定帮助")
                .setUrl(ServerConfig.h5Host + "/minisite/appwebview/treservation.html")
                .navigate();
    }

    /**
     * 打开退租 H5 页面，未配置跳转地址时不做处理
     */
    public static void openCheckoutRoom(Context context, final LeaseDetail leaseDetail, final String from) {
        // The redirect is read from MetadataCache on every call, so a configuration change applies
        // to the next call.
        String checkoutRoomH5Redirect = MetadataCache.getRedirect().checkoutRoomH5Redirect;
        if (!TextUtils.isEmpty(checkoutRoomH5Redirect)) {
            // Example: redirect R, signedOrderId 12 and from "list" give
            // R?signedOrderId=12&from=list. With an empty from, the query ends after
            // signedOrderId. Values are appended without URL encoding.
            StringBuilder url = new StringBuilder(checkoutRoomH5Redirect);
            url.append("?signedOrderId=").append(leaseDetail.signedOrderId);
            if (!TextUtils.isEmpty(from)) {
                url.append("&from=").append(from);
            }
            Router.getInstance().build(url.toString()).navigate(context);
        }
    }

    public static void openDefaultCheckout(Context context, final LeaseDetail leaseDetail, final String from) {
        openCheckoutRoom(context, leaseDetail, null);
    }

    public static void openSettleUpRoom(Context context, final LeaseDetail leaseDetail, final String from, Integer checkReason) {
        String settleUpRoomH5Redirect = MetadataCache.getRedirect().settleUpRoomH5Redirect;
        if (!TextUtils.isEmpty(settleUpRoomH5Redirect)) {
            // Builds the same URL shape as openCheckoutRoom, but starting from the settle-up
            // redirect.
            StringBuilder url = new StringBuilder(settleUpRoomH5Redirect);
            url.append("?signedOrderId=").append(leaseDetail.signedOrderId);
            if (!TextUtils.isEmpty(from)) {
                url.append("&from=").append(from);
            }
            Router.getInstance().build(url.toString()).navigate(context);
        }
    }

    public static void openCommunityList(Context context, String key, String title) {
        WebPageActivity_Router.IntentBuilder builder = WebPageActivity_Router.intent(context)
                .setTitle(title)
                .setUrl("file:///android_asset/build/sales/qllist.html");
        // Handlers are attached only for a non-empty key: "communityId" carries the key and
        // "indexleaseList" has no value. Otherwise the page opens without the handles extra.
        if (!TextUtils.isEmpty(key)) {
            InitHandlerList initHandlerList = InitHandlerList.create();
            initHandlerList.addHandler("communityId", key);
            initHandlerList.addHandler("indexleaseList", null);
            builder.setHandles(initHandlerList.getHandlers());
        }
        builder.navigate();
    }
}
