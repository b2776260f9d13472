/*
 * Holds the endpoint URLs for house requests, built from shared ApiPath prefixes when the
 * interface is initialized. HouseApi reads each constant.
 */
package com.oblabex.partner.house.api;

import com.oblabex.partner.base.net2.ApiPaths.ApiPath;

public interface ApiUrls {
    String rschartListUrl = ApiPath.flatPath + "rschart/v2/list";//房源汇总列表接口

    /**
     * Computed once at initialization. The returned path sits under hostPath, unlike the
     * flatPath-based constants.
     */
    String findRCByUserIdUrl = buildFindRCByUserIdUrl();

    static String buildFindRCByUserIdUrl() {
        String sRoom = ApiPath.flatPath + "room/v1/info/findShareInfoForSingleRoom";
        sRoom = ApiPath.hostPath + "index/v1/findRCByUserId";
        return sRoom;
    }

    String checkAvailableNumByCommunityUrl = ApiPath.flatPath+"landlord/checkAvailableNumByCommunity";//检索信息查询，根据公寓ID
    String checkAvailableNumByCityUrl = ApiPath.flatPath+"landlord/checkAvailableNumByCity";//检索信息查询，根据城市ID
}
