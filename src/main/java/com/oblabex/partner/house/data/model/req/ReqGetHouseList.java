/*
 * Carries the filters and paging for one house list query. HouseApi.getHouseStatus turns its
 * public fields into POST parameters: String and Integer fields are sent only when non-null, and
 * the int fields are always sent. clear() resets paging and filters for a new search. The two
 * helper methods turn a single id into a JSON array string for the filter id fields.
 */
package com.oblabex.partner.house.data.model.req;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取房源
 */
public class ReqGetHouseList implements Serializable {

    /**
     * 分散式(flatsTag=1)或者集中式(flatsTag=2)房源
     */
    public Integer flatsTag;
    /**
     * Page number as text. clear() sets it back to "1", and it is left out of the request while
     * null.
     */
    public String pageNum;
    public String pageSize;
    /**
     * 业务状态
     */
    public String businessStatus;
    /**
     * 出租状态
     */
    public String rentStatus;
    /**
     * Has no null state, so it is always sent, as "0" after clear().
     */
    public int houseType;
    /**
     * 图片状态
     */
    public int pictureStatus;
    /**
     * 展示状态
     */
    public int displayStatus;
    /**
     * 房源来源
     */
    public int spreadChannel;
    /**
     * 区域
     */
    public String filterDistrictIds;
    public String filterCommunityIds;
    /**
     * 房源ID
     */
    public String roomIds;
    /**
     * 公寓Id
     */
    public String communityIds;
    /**
     * 关键字
     */
    public String keyword;

    /**
     * flatsTag and pageSize are not touched here, so the flat type and page size stay while every
     * filter is dropped.
     */
    public void clear() {
        this.pageNum = "1";
        this.businessStatus = null;
        this.rentStatus = null;
        this.houseType = 0;
        this.pictureStatus = 0;
        this.displayStatus = 0;
        this.spreadChannel = 0;
        this.filterDistrictIds = null;
        this.filterCommunityIds = null;
        this.roomIds = null;
        this.communityIds = null;
        this.keyword = null;
    }

    /**
     * Returns a one-element JSON array without storing it; for example "12" gives ["12"]. The
     * caller must assign the result to filterCommunityIds itself.
     */
    public String getFilterCommunityIds(String communityId) {
        List<String> ids = new ArrayList<String>();
        ids.add(communityId);
        return new Gson().toJson(ids);
    }

    /**
     * Works the same way for districts: "7" gives ["7"], which the caller assigns to
     * filterDistrictIds.
     */
    public String getFilterDistrictIds(String districtId) {
        List<String> ids = new ArrayList<>();
        ids.add(districtId);
        return new Gson().toJson(ids);
    }
}
