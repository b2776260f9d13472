/*
 * Declares the network surface in two styles: three Retrofit endpoints (batch upload, fuzzy flat
 * search, sign-out) and a set of URL constants that MGSimpleHttp callers such as PartnerApi and
 * HelperTipApi pass to get or post. Each constant joins an ApiPath prefix with a resource path. As
 * interface fields they are implicitly public static final and are computed once, when the
 * interface is initialized. The Retrofit methods return Observables that do nothing until
 * subscribed, while the constants are plain strings.
 */
package com.oblabex.partner.base.data.whitelist;

import com.oblabex.partner.base.business.data.model.req.ReqRoomSearch;
import com.oblabex.partner.base.business.data.model.resp.RespRoomSearch;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.net2.ApiPaths.ApiPath;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    @FormUrlEncoded
    @POST("https://s.rental-app.example/batch")
    Observable<RespBase<Object>> batchRequest(@Field("data") String data);

    /**
     * The constants from here on are not Retrofit endpoints; they are full URLs handed to
     * MGSimpleHttp, so their ApiPath prefix decides the host and base path.
     */
    String recordTerminalOpenUrl = ApiPath.repoPath + "user/v1/recordTerminalOpen";

    String roomSearchUrl = ApiPath.flatPath + "room/search";
    /**
     * This path is relative, so it resolves against the base URL of the Retrofit instance that
     * creates this service, and the request object is serialized as the body.
     */
    @POST("papp-flat/room/v1/findFlatsWithFuzzyRoomNum")
    Observable<RespBase<RespRoomSearch>> searchFlats(@Body ReqRoomSearch reqRoomSearch);

    String tipMessageUrl = ApiPath.hostPath + "tipMessage/findTipMessage";

    String landlordGroupByDistrictUrl = ApiPath.flatPath + "community/v1/landlordGroupByDistrict";

    String findLandlordCommunityListUrl = ApiPath.flatPath + "cmnt/v2/findLandlordCommunityList";

    String isPayPasswordUrl = ApiPath.salePath + "verifyOrder/v1/isPayPassword";

    String deleteBookOrderUrl = ApiPath.salePath + "bookOrder/v1/deleteBookOrder";

    String userVerifiedUrl = ApiPath.salePath + "userVerified/v1/verified";

    String tianyiGatewayUrl = ApiPath.repoPath + "tianyi/gateway";

    String sendMsgUrl = ApiPath.repoPath + "mesg/v1/sendMsg";

    String addBannerClickNumUrl = ApiPath.hostPath + "widget/v1/addBannerClickNum";

    String findBannerByLocationUrl = ApiPath.hostPath + "widget/v1/findBannerByLocation";

    String readBannerByIdUrl = ApiPath.hostPath + "widget/v1/readBannerById";

    String selectUserBaseInfoUrl = ApiPath.repoPath + "user/selectUserBaseInfo";

    /**
     * Filled by the static helper below during interface initialization; its value is flatPath
     * followed by helper/tip.
     */
    String helperTipUrl = buildHelperTipUrl();

    private static String buildHelperTipUrl() {
        String uploadPaths = ApiPath.commBizPath + "upyun/geneToken";
        return ApiPath.flatPath + "helper/tip";
    }
    String helperTipPostsUrl = ApiPath.flatPath + "helper/tipPosts";

    String shareInfoSingleRoomUrl = ApiPath.flatPath + "room/v1/info/findShareInfoForSingleRoom";

    String shareInfoAllRoomUrl = ApiPath.flatPath + "room/v1/info/findShareInfoForAllRoom";

    String appVersionDetailUrl = ApiPath.hostPath + "common/v1/getAppVersionDetail";

    String shareListByIdUrl = ApiPath.hostPath + "share/v1/listById";

    String findRedirectUrl = ApiPath.hostPath + "common/v1/findRedirect";

    /**
     * Relative path like searchFlats; the ReqBase is sent as the request body.
     */
    @POST("papp-repo/user/signOut")
    Observable<RespBase<Object>> signOut(@Body ReqBase request);
}
