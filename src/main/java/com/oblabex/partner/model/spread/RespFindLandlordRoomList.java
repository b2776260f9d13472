/*
 * Response that bundles community objects with key/value lists of community names and districts.
 * Each list is held twice, once per platform, and the response also carries wxOriginalId.
 */
package com.oblabex.partner.model.spread;

import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.KeyAndValue;

import java.io.Serializable;
import java.util.List;

public class RespFindLandlordRoomList implements Serializable{
    public List<CommunityInfo> communityList;
    public List<KeyAndValue> communityNameFsList;//小区名称分销平台
    public List<KeyAndValue> communityNameJzList;//小区名称局长平台
    public List<KeyAndValue> districtFsList;//行政区域 分销平台（行政区域key清空）
    public List<KeyAndValue> districtJzList;//行政区域 局长平台
    public String wxOriginalId;
}
