/*
 * Builds one tracking record from a page url, an event code and an optional extension object,
 * stamps it with user, device, app and time data, and sends it at once as a one-element batch
 * through the Retrofit ApiService. reportPoint returns the record after the send has been
 * subscribed, not after it completes.
 */
package com.oblabex.partner.base.tracking;

import android.os.Build;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mghttp.subsciber.BaseSubscriber;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.data.whitelist.ApiService;
import com.oblabex.partner.base.buriedpoint.model.PointExtension;
import com.oblabex.partner.base.buriedpoint.model.ReqBuriedPoint;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.GsonUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BuriedPointReporter {
    public static ReqBuriedPoint reportPoint(PointExtension extendObj, String pageUrl, String eventCode) {
        String extend = "";
        // A null extension leaves extend as an empty string instead of serialized JSON.
        if (extendObj != null) extend = GsonUtils.getInstance().toJson(extendObj);
        return createBuriedPoint(extend, pageUrl, eventCode);
    }

    private static ReqBuriedPoint createBuriedPoint(String extend, String pageUrl, String eventCode) {
        ReqBuriedPoint buryPoint = new ReqBuriedPoint();
        buryPoint.url = pageUrl;
        buryPoint.pn = eventCode;
        buryPoint.uid = UserManager.getInstance().userId;
        buryPoint.site = "partnerApp";
        buryPoint.cid = "";
        buryPoint.channel = "app";
        // Joins OS release, device model and app version name with hyphens after "Android".
        buryPoint.os = "Android-" + Build.VERSION.RELEASE + "-" + Build.MODEL + "-" + AppInfo.getInstance().getVersionName();
        buryPoint.uuid = AppInfo.getInstance().getDeviceId();
        // Milliseconds since the epoch, as decimal text.
        buryPoint.cstamp = String.valueOf(System.currentTimeMillis());
        buryPoint.extend = extend;
        sendBuriedPoint(buryPoint);
        return buryPoint;
    }

    private static void sendBuriedPoint(ReqBuriedPoint pointPara) {
        // batchRequest takes a JSON array, so the single point is wrapped in a list before
        // serializing.
        List<ReqBuriedPoint> list = new ArrayList<>();
        list.add(pointPara);
        // Runs on the io scheduler so the caller's thread is not blocked. onError has an empty
        // body, so a failed send does not reach the caller.
        ApiClient.getService(ApiService.class).batchRequest(GsonUtils.getInstance().toJson(list))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<RespBase<Object>>() {
            @Override
            public void onError(ApiException e) {
            }
        });
    }
}
