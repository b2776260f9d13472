/*
 * Gathers the home screen's remote calls, plus one local read, behind a lazily created shared
 * instance. Most methods send a GET or POST through MGSimpleHttp to a URL from HomeApiUrls, attach
 * the caller's callback and return the Disposable so the request can be cancelled. The exceptions
 * are the online-connection count, whose URL is built inline, the unread-message count, which goes
 * to a gateway URL with the operation named in a parameter, and loadQuicklyBarMenus, which reads
 * JSON from config/menus.json and returns the list instead of a Disposable. The client keeps no
 * state besides the shared instance.
 */
package com.oblabex.partner.data.home.remote;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.CallBack;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.garmetor.widget.mgbanner.model.BannerDialogBean;
import com.oblabex.partner.base.data.whitelist.ApiService;
import com.oblabex.partner.base.metadata.model.MenuData;
import com.oblabex.partner.base.net2.ApiPaths;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.PrefJsonReader;
import com.oblabex.partner.business.home.data.model.AdEntity;
import com.oblabex.partner.business.home.data.model.ClueStatInfo;
import com.oblabex.partner.business.home.data.model.MxbNotice;
import com.oblabex.partner.business.home.data.model.QuicklyBarBean;
import com.oblabex.partner.business.home.data.model.resp.RespBossReport;
import com.oblabex.partner.business.home.data.model.resp.RespCategory;
import com.oblabex.partner.business.home.data.model.resp.RespHomeCategoryMore;
import com.oblabex.partner.business.home.data.model.resp.RespPushMessage;
import com.oblabex.partner.business.home.data.model.resp.RespTodo;
import com.oblabex.partner.business.home.data.model.resp.RespWorkPanelList;
import com.oblabex.partner.model.home.RespActivityBall;
import com.oblabex.partner.model.home.RespAuthority;
import com.oblabex.partner.model.home.RespUnreadMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Home api client.
 */
public class HomeApiClient {
    /**
     * Volatile so the unlocked read in getInstance never sees a partly built instance.
     */
    private static volatile HomeApiClient instance;

    /**
     * Double-checked locking: the check inside the lock keeps two racing threads from both
     * creating an instance.
     */
    public static HomeApiClient getInstance() {
        if (instance == null) {
            synchronized (HomeApiClient.class) {
                if (instance == null) {
                    instance = new HomeApiClient();
                }
            }
        }
        return instance;
    }

    public Disposable getBossReport(DialogCallback<RespBossReport> listener) {
        return MGSimpleHttp.post(HomeApiUrls.indexBossReportUrl).execute(listener);
    }

    public Disposable getCategory(DialogCallback<RespCategory> listener) {
        return MGSimpleHttp.post(HomeApiUrls.indexFunctionKeyUrl).execute(listener);
    }

    public Disposable getActivityBall(CallBack<RespActivityBall> listener) {
        return MGSimpleHttp.post(HomeApiUrls.activityBallUrl).execute(listener);
    }

    public Disposable getPushMessage(DialogCallback<RespPushMessage> listener) {
        return MGSimpleHttp.get(HomeApiUrls.pushMessageUrl).execute(listener);
    }

    public Disposable getAuthority(CallBack<RespAuthority> listener) {
        return MGSimpleHttp.post(HomeApiUrls.trafficAuthorityUrl).execute(listener);
    }

    public Disposable getHomeCategoryMore(DialogCallback<RespHomeCategoryMore> listener) {
        return MGSimpleHttp.get(HomeApiUrls.functionKeyMoreUrl).execute(listener);
    }

    public Disposable getStatOnlineConnection(SimpleCallBack<ClueStatInfo> listener) {
        // Unlike the other calls, this URL is assembled here from ApiPaths.ApiPath.repoPath rather
        // than taken from HomeApiUrls.
        return MGSimpleHttp.get(ApiPaths.ApiPath.repoPath + "im/statOnlineConnection").execute(listener);
    }

    /**
     * The startDate argument is sent under the key "beginDate"; both dates go out as given, with
     * no format check here.
     */
    public Disposable getHasTrafficInfo(String startDate, String endDate, CallBack<RespAuthority> listener) {
        return MGSimpleHttp.post(HomeApiUrls.trafficHasInfoUrl)
                .params("beginDate", startDate)
                .params("endDate", endDate)
                .execute(listener);
    }

    public Disposable getAdList(SimpleCallBack<List<AdEntity>> listener) {
        return MGSimpleHttp.post(HomeApiUrls.toplineArticlesUrl).execute(listener);
    }

    public Disposable getWorkPanelList(DialogCallback<RespWorkPanelList> listener) {
        return MGSimpleHttp.post(HomeApiUrls.workPanelListUrl).execute(listener);
    }

    /**
     * The anonymous TypeToken subclass keeps the full List<QuicklyBarBean> type at runtime, which
     * a plain class literal would lose to erasure, so PrefJsonReader is handed the element type
     * and not just List. This runs on the caller's thread, since the list is returned rather than
     * delivered to a callback.
     */
    public List<QuicklyBarBean> loadQuicklyBarMenus(Context context) {
        return PrefJsonReader.readJson(context, new TypeToken<List<QuicklyBarBean>>() {
        }.getType(), "config/menus.json");
    }

    public Disposable getExpiredWarn(SimpleCallBack<MxbNotice> listener) {
        return MGSimpleHttp.get(HomeApiUrls.expiredWarnUrl).execute(listener);
    }

    public Disposable getBizTotal(DialogCallback<RespTodo> listener) {
        return MGSimpleHttp.get(HomeApiUrls.indexBizTotalUrl).execute(listener);
    }

    public Disposable getTopTotal(DialogCallback<RespTodo> listener) {
        return MGSimpleHttp.get(HomeApiUrls.indexTopTotalUrl).execute(listener);
    }

    /**
     * Same parameters and key mapping as getHasTrafficInfo, but posted to the traffic detail URL.
     */
    public Disposable getTrafficDetailInfo(String startDate, String endDate, CallBack<RespAuthority> listener) {
        return MGSimpleHttp.post(HomeApiUrls.trafficDetailInfoUrl)
                .params("beginDate", startDate)
                .params("endDate", endDate)
                .execute(listener);
    }

    public Disposable getMenuData(SimpleCallBack<MenuData> listener) {
        return MGSimpleHttp.get(HomeApiUrls.leaseButtonUrl).execute(listener);
    }

    /**
     * Targets one shared gateway URL; the "method" parameter names the operation the gateway
     * should run.
     */
    public Disposable getUnreadMessageStatistic(DialogCallback<RespUnreadMessage> listener) {
        return MGSimpleHttp.post(ApiService.tianyiGatewayUrl)
                .params("method", "mogo.message.queryUnreadMessageStatistic")
                .execute(listener);
    }

    /**
     * Fire-and-forget: it passes its own callback whose onSuccess does nothing, so the caller
     * learns nothing of the outcome and can only cancel through the returned Disposable. The id is
     * sent as text, so 42 goes out as "42".
     */
    public Disposable readPushMessage(int mesgId) {
        return MGSimpleHttp.get(HomeApiUrls.readPushMessageUrl)
                .params("mesgId", String.valueOf(mesgId))
                .execute(new DialogCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // No-op
                    }
                });
    }

    /**
     * Builds the query through a Map copied into HttpParams instead of chained params calls; id 7
     * is sent as versionGuideId "7".
     */
    public Disposable getVersionGuide(int id, DialogCallback<BannerDialogBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("versionGuideId", String.valueOf(id));
        HttpParams httpParams = new HttpParams();
        httpParams.put(params);
        return MGSimpleHttp.get(HomeApiUrls.versionGuideUrl).params(httpParams).execute(listener);
    }
}
