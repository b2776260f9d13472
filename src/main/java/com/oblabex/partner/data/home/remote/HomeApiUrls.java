/*
 * Defines the endpoint URLs used by the home-area clients, each built by appending a fixed path to
 * one of the base paths in ApiPaths.ApiPath. As interface fields they are implicitly public static
 * final, so each is computed once and cannot be reassigned.
 */
package com.oblabex.partner.data.home.remote;

import com.oblabex.partner.base.net2.ApiPaths;

/**
 * Central home/index/message/version related urls.
 */
public interface HomeApiUrls {
    /**
     * The version-guide URL and the three traffic URLs share flatPath as their base.
     */
    String versionGuideUrl = ApiPaths.ApiPath.flatPath + "helper/version/guide";
    String trafficAuthorityUrl = ApiPaths.ApiPath.flatPath + "trafficPerception/getAuthority";
    String trafficHasInfoUrl = ApiPaths.ApiPath.flatPath + "trafficPerception/getHasTrafficInfo";
    String trafficDetailInfoUrl = ApiPaths.ApiPath.flatPath + "trafficPerception/getTrafficDetailInfo";
    /**
     * hostPath is the base for the activity ball, push message, index, personal-centre and
     * start-page URLs.
     */
    String activityBallUrl = ApiPaths.ApiPath.hostPath + "activityBall/findActivityBall";
    /**
     * repoPath serves the work panel, expiry warning, clue and findZggLordInfo endpoints.
     */
    String workPanelListUrl = ApiPaths.ApiPath.repoPath + "perm/v1/getUserWorkPanelList";
    String expiredWarnUrl = ApiPaths.ApiPath.repoPath + "svasSaasOrder/getExpiredWarn";
    String pushMessageUrl = ApiPaths.ApiPath.hostPath + "pushMessage/v1/findPushMessage";
    String readPushMessageUrl = ApiPaths.ApiPath.hostPath + "pushMessage/readPushMessage";
    String leaseButtonUrl = ApiPaths.ApiPath.hostPath + "index/v1/listLeaseButton";
    String functionKeyMoreUrl = ApiPaths.ApiPath.hostPath + "index/v1/functionKey/more";
    /**
     * The only URL built on salePath.
     */
    String toplineArticlesUrl = ApiPaths.ApiPath.salePath + "topline/v1/findMogoToplineAppHomeArticles";
    String indexTopTotalUrl = ApiPaths.ApiPath.hostPath + "index/v1/findIndexTopTotal";
    String indexBizTotalUrl = ApiPaths.ApiPath.hostPath + "index/v1/findIndexBizTotal";
    String indexBossReportUrl = ApiPaths.ApiPath.hostPath + "index/v1/findIndexBossReportV2";
    String indexFunctionKeyUrl = ApiPaths.ApiPath.hostPath + "index/v2/functionKey";
    String workingTableCalendarUrl = ApiPaths.ApiPath.hostPath + "index/v1/queryWorkingTableCalenderData";
    /**
     * These three lordClue URLs are the ones ClueApiClient calls, besides the calendar URL.
     */
    String lordClueListUrl = ApiPaths.ApiPath.repoPath + "lordClue/clueList";
    String callPhoneUrl = ApiPaths.ApiPath.repoPath + "lordClue/getCallPhone";
    String lordClueSaveLookUrl = ApiPaths.ApiPath.repoPath + "lordClue/saveLook";
    String zggLordInfoUrl = ApiPaths.ApiPath.repoPath + "svas/findZggLordInfo";
    String personalDynamicItemsUrl = ApiPaths.ApiPath.hostPath + "personalCenter/v1/getUserMineDynamicItems";
    String startAdInfoUrl = ApiPaths.ApiPath.hostPath + "start/v1/findAppStartAdInfo";
    String startPageOperationUrl = ApiPaths.ApiPath.hostPath + "start/v1/recordAppStartPageOperation";
}
