/*
 * Builds each endpoint address by joining a base prefix from ApiPath to a versioned route. Room
 * search and batch operations use the flat prefix, activities the repo prefix, and posters the
 * poster prefix.
 */
package com.oblabex.partner.zgg.api;

import com.oblabex.partner.base.net2.ApiPaths.ApiPath;

public interface ApiUrls {

    /**
     * Shared by fetchMultiChannelData and fetchMultiChannelRooms in RoomHttpClient.
     */
    String multiChannelRoomInfoUrl = ApiPath.flatPath + "room/v1/info/multiChannelRoomInfo";
    String marketListUrl = ApiPath.flatPath + "room/v1/search/marketList";
    String batchOfflineUrl = ApiPath.flatPath + "room/v1/operation/batchOffline";
    String batchOnlineUrl = ApiPath.flatPath + "room/v1/operation/batchOnline";
    /**
     * Used by both the filter-based and the room-list-based broker publish submissions.
     */
    String brokerPublishUrl = ApiPath.flatPath + "room/v1/operation/setBrokerPublishInfo";
    String activityListUrl = ApiPath.repoPath + "activity/v1/findActivityList";
    String sudokuPostersUrl = ApiPath.posterPath + "flatPoster/v1/getSudokuPosters";
    String marketingPostersUrl = ApiPath.posterPath + "flatPoster/v1/getMarketingPosters";
    String storePostersUrl = ApiPath.posterPath + "flatPoster/v1/getStorePosters";
    String flatPostersUrl = ApiPath.posterPath + "flatPoster/v1/getFlatPosters";
    String flowListUrl = ApiPath.repoPath + "platformActivity/v1/flowList";
}
