/*
 * Wraps backend calls as one-line MGSimpleHttp requests, each built from an ApiService constant,
 * an ApiPath prefix or a fixed absolute URL, given string parameters and run with a callback.
 * Every method except getSimpleQrCodeUrl and getCommunityListRx returns a Disposable for
 * cancelling. Several calls share the gateway URL, where the method parameter picks the operation.
 * User identity is read from the UserManager singleton when each call is made, so it reflects
 * whoever is signed in at that moment.
 */
package com.oblabex.partner.base.data.whitelist;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.CallBack;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.garmetor.sdk.mghttp.request.GetRequest;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.business.data.model.ResultDataFlag;
import com.oblabex.partner.base.business.data.model.ResultFlag;
import com.oblabex.partner.base.business.data.model.TipMessageList;
import com.oblabex.partner.base.business.data.model.UserBaseInfo;
import com.oblabex.partner.base.business.data.model.house.CommunityList;
import com.oblabex.partner.base.business.data.model.resp.RespCheckingAccounts;
import com.oblabex.partner.base.business.data.model.resp.RespCommunityList;
import com.oblabex.partner.base.business.data.model.resp.RespFindRedirect;
import com.oblabex.partner.base.business.data.model.resp.RespLandlordBalance;
import com.oblabex.partner.base.business.data.model.resp.WangShangStatusAndPhone;
import com.oblabex.partner.base.business.data.model.resp.WhiteListStatus;
import com.oblabex.partner.base.metadata.model.TestData;
import com.oblabex.partner.base.model.CodeInfo;
import com.oblabex.partner.base.model.ReqImageUpload;
import com.oblabex.partner.base.model.RespImageUpload;
import com.oblabex.partner.base.model.ShareChannelContentList;
import com.oblabex.partner.base.net2.ApiPaths.ApiPath;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class PartnerApi {
    /**
     * volatile guarantees that a thread seeing a non-null value in getInstance also sees the fully
     * constructed object.
     */
    private static volatile PartnerApi instance;

    public PartnerApi() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static PartnerApi getInstance() {
        if (instance == null) {
            synchronized (PartnerApi.class) {
                if (instance == null) {
                    instance = new PartnerApi();
                }
            }
        }
        return instance;
    }

    /**
     * The int is sent as text, for example 1 becomes "1". The callback is created here with an
     * empty onSuccess, so the caller gets nothing back but the Disposable.
     */
    public Disposable acceptPush(int acceptPush) {
        return MGSimpleHttp.post(ApiPath.repoPath + "im/acceptPush").params("acceptPush", String.valueOf(acceptPush)).execute(new DialogCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
            }
        });
    }

    /**
     * GETs the banner click-count URL, sending locationCode as the bannerId parameter.
     */
    public Disposable getBanner(String locationCode, DialogCallback<Object> callBack) {
        return MGSimpleHttp.get(ApiService.addBannerClickNumUrl).params("bannerId", locationCode).execute(callBack);
    }

    /**
     * orgId comes from the signed-in user, or is "-2" when UserManager holds no user. The gateway
     * method string selects the account-checking operation.
     */
    public Disposable getCheckingAccounts(DialogCallback<RespCheckingAccounts> callBack) {
        String orgId;
        if (UserManager.getInstance().user == null) {
            orgId = String.valueOf(-2);
        } else {
            orgId = String.valueOf(UserManager.getInstance().user.orgId);
        }
        return MGSimpleHttp.post(ApiService.tianyiGatewayUrl).params("orgId", orgId).params("method", "mogo.user.accountchecking").execute(callBack);
    }

    public Disposable cancelBookOrder(DialogCallback<Object> callBack, String bookOrderId) {
        return MGSimpleHttp.post(ApiService.deleteBookOrderUrl).params("bookOrderId", bookOrderId).execute(callBack);
    }

    public Disposable getLocationBanner(String locationCode, DialogCallback<BannerData> callBack) {
        return MGSimpleHttp.get(ApiService.findBannerByLocationUrl).params("locationCode", locationCode).execute(callBack);
    }

    /**
     * Same orgId fallback as getCheckingAccounts; only the gateway method differs.
     */
    public Disposable getLandlordBalance(DialogCallback<RespLandlordBalance> callBack) {
        String orgId;
        if (UserManager.getInstance().user == null) {
            orgId = String.valueOf(-2);
        } else {
            orgId = String.valueOf(UserManager.getInstance().user.orgId);
        }
        return MGSimpleHttp.post(ApiService.tianyiGatewayUrl).params("orgId", orgId).params("method", "mogo.balance.query").execute(callBack);
    }

    public Disposable getRedirect(String code, DialogCallback<RespFindRedirect> callBack) {
        return MGSimpleHttp.get(ApiService.findRedirectUrl).params("code", code).execute(callBack);
    }

    public Disposable getTipMessages(String pageCode, SimpleCallBack<TipMessageList> callBack) {
        return MGSimpleHttp.get(ApiService.tipMessageUrl).params("pageCode", pageCode).execute(callBack);
    }

    /**
     * JsonUtils.toMap turns the request's fields into a map, and those fields are sent as
     * parameters after the fixed method parameter.
     */
    public Disposable uploadPicture(ReqImageUpload req, DialogCallback<RespImageUpload> callBack) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(JsonUtils.toMap(req));
        return MGSimpleHttp.post(ApiService.tianyiGatewayUrl).params("method", "mogo.commbiz.genPictureInfo").params(httpParams).execute(callBack);
    }

    /**
     * landlordId is the current UserManager userId and originId is stringified. The host is fixed
     * here rather than taken from ApiPath.
     */
    public Disposable getLandlordQrCode(int originId, DialogCallback<CodeInfo> callBack) {
        return MGSimpleHttp.get("https://hb.rental-app.example/rental-partnerpc/landlord/qrcode/getCode").params("landlordId", UserManager.getInstance().userId).params("originId", String.valueOf(originId)).execute(callBack);
    }

    public Disposable getCommunityList(DialogCallback<RespCommunityList> callBack) {
        return MGSimpleHttp.get(ApiService.findLandlordCommunityListUrl).execute(callBack);
    }

    /**
     * Returns an Observable parsed as CommunityList instead of taking a callback. It uses the same
     * URL as getFlatsByTag, which adds a flatsTag filter.
     */
    public Observable<CommunityList> getCommunityListRx() {
        return MGSimpleHttp.get(ApiService.landlordGroupByDistrictUrl).execute(CommunityList.class);
    }

    public Disposable getFlatsByTag(String flatsTag, SimpleCallBack<CommunityList> callBack) {
        return MGSimpleHttp.get(ApiService.landlordGroupByDistrictUrl).params("flatsTag", flatsTag).execute(callBack);
    }

    /**
     * Both ints go out as decimal text; getShareChannelsByFid below makes the same call without
     * hideSms.
     */
    public Disposable getShareChannels(int fid, int hideSms, DialogCallback<ShareChannelContentList> callBack) {
        return MGSimpleHttp.get(ApiService.shareListByIdUrl).params("fid", String.valueOf(fid)).params("hideSms", String.valueOf(hideSms)).execute(callBack);
    }

    public Disposable getShareChannelsByFid(int fid, DialogCallback<ShareChannelContentList> callBack) {
        return MGSimpleHttp.get(ApiService.shareListByIdUrl).params("fid", String.valueOf(fid)).execute(callBack);
    }

    /**
     * Only formats a URL and sends no request. For example, originId 7 ends the query with
     * originId=7, after the current userId as landlordId.
     */
    public String getSimpleQrCodeUrl(int originId) {
        return String.format("https://hb.rental-app.example/partnerpc-flat/landlordQrcode/getSimpleCode?landlordId=%s&originId=%s", UserManager.getInstance().userId, originId);
    }

    public Disposable getTestData(DialogCallback<TestData> callBack) {
        return MGSimpleHttp.get("https://cdn.rental-app.example/staticApiData/common/test/1.0.0.json").execute(callBack);
    }

    /**
     * type is sent as the operation parameter, for example 2 becomes "2".
     */
    public Disposable postOperation(int type, DialogCallback<ResultFlag> callBack) {
        return MGSimpleHttp.post(ApiService.isPayPasswordUrl).params("operation", String.valueOf(type)).execute(callBack);
    }

    public Disposable getWangShangStatus(DialogCallback<WangShangStatusAndPhone> callBack) {
        return MGSimpleHttp.post(ApiService.tianyiGatewayUrl).params("method", "mogo.merchant.isV3").execute(callBack);
    }

    /**
     * Same gateway as getWangShangStatus but with a different method, and it accepts a plain
     * CallBack rather than a DialogCallback.
     */
    public Disposable getWhiteListStatus(CallBack<WhiteListStatus> callBack) {
        return MGSimpleHttp.post(ApiService.tianyiGatewayUrl).params("method", "mogo.merchant.status").execute(callBack);
    }

    public Disposable getBannerInfo(String bannerId, DialogCallback<BannerData.BannerInfo> callBack) {
        return MGSimpleHttp.get(ApiService.readBannerByIdUrl).params("bannerId", bannerId).execute(callBack);
    }

    public Disposable recordTerminalOpen() {
        // The callback is built with false and has an empty onSuccess, so the result is dropped.
        return MGSimpleHttp.post(ApiService.recordTerminalOpenUrl).execute(new DialogCallback<Object>(false) {
            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    public Disposable getUserBaseInfo(DialogCallback<UserBaseInfo> callBack) {
        return MGSimpleHttp.post(ApiService.selectUserBaseInfoUrl).execute(callBack);
    }

    /**
     * The boolean is sent as "true" or "false".
     */
    public Disposable verifyUser(String idCard, String name, boolean isDeductPackageNum, DialogCallback<ResultDataFlag> callBack) {
        return MGSimpleHttp.post(ApiService.userVerifiedUrl).params("idCard", idCard).params("name", name).params("isDeductPackageNum", String.valueOf(isDeductPackageNum)).execute(callBack);
    }
}
