/*
 * Holds one page of the house list response. initCommunityFlatType copies the response-level
 * flatsTag into each CommunityBean's flatType, so each community carries the response's flat type.
 * A null or empty list is left alone.
 */
package com.oblabex.partner.house.data.model.resp;

import com.oblabex.partner.house.data.model.CommunityBean;
import com.oblabex.partner.house.data.model.PageInfo;

import java.io.Serializable;
import java.util.List;

public class RespHouseStatus implements Serializable {
    public List<CommunityBean> communityList;
    public PageInfo page;
    public Integer flatsTag;
    public boolean managePerm;

    public void initCommunityFlatType() {
        if (communityList != null && communityList.size() > 0) {
            for (CommunityBean communityBean : communityList) {
                communityBean.flatType = flatsTag;
            }
        }
    }
}
