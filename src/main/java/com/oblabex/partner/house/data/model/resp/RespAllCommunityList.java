/*
 * Response holding the list of districts, which getDistrictList flattens into Level entries for a
 * two-group picker. Group 1 entries are districts, and their parentid is "0". Group 2 entries are
 * an "all" item and the communities, and their parentid is the id of a group-1 entry.
 */
package com.oblabex.partner.house.data.model.resp;

import com.garmetor.widget.mglinkedlist.Level;
import com.oblabex.partner.base.business.data.model.house.CommunityGroup;
import com.oblabex.partner.base.business.data.model.house.DistrictGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Des：公寓区域
 */
public class RespAllCommunityList implements Serializable {

    public List<DistrictGroup> districtList;

    /**
     * Returns an empty list if districtList is null. A type of 1 labels the "all" items "全部小区",
     * and any other type labels them "全部公寓". First comes "全部行政区" (id "-1") with its "all" item (id
     * "0", parent "-1"). Then each district adds itself and its own "all" item, and each of its
     * communities is added twice: once under "-1" and once under the district. For example, one
     * district d1 with community c1 gives six entries: -1, 0/-1, d1, 0/d1, c1/-1 and c1/d1.
     */
    public ArrayList<Level> getDistrictList(int type) {
        ArrayList<Level> datas = new ArrayList<>();
        if (districtList != null) {
            String unit;
            if (type == 1) {
                unit = "全部小区";
            } else {
                unit = "全部公寓";
            }
            Level minLevel = new Level();
            minLevel.id = "-1";
            minLevel.name = "全部行政区";
            minLevel.parentid = "0";
            minLevel.groupId = 1;
            datas.add(minLevel);
            Level maxLevel = new Level();
            maxLevel.id = "0";
            maxLevel.name = unit;
            maxLevel.parentid = "-1";
            maxLevel.groupId = 2;
            datas.add(maxLevel);
            for (DistrictGroup districtGroup : districtList) {
                Level minLevel1 = new Level();
                minLevel1.id = districtGroup.districtId;
                minLevel1.name = districtGroup.districtName;
                minLevel1.parentid = "0";
                minLevel1.groupId = 1;
                datas.add(minLevel1);
                Level maxLevel1 = new Level();
                maxLevel1.id = "0";
                maxLevel1.name = unit;
                maxLevel1.parentid = districtGroup.districtId;
                maxLevel1.groupId = 2;
                datas.add(maxLevel1);
                // A district with a null community list adds only itself and its "all" item.
                if (districtGroup.communityList != null) {
                    for (CommunityGroup community : districtGroup.communityList) {
                        Level minLevel2 = new Level();
                        minLevel2.id = community.communityId;
                        minLevel2.name = community.communityName;
                        minLevel2.subName = community.address;
                        minLevel2.parentid = "-1";
                        minLevel2.groupId = 2;
                        datas.add(minLevel2);
                        Level maxLevel2 = new Level();
                        maxLevel2.id = community.communityId;
                        maxLevel2.name = community.communityName;
                        maxLevel2.subName = community.address;
                        maxLevel2.parentid = districtGroup.districtId;
                        maxLevel2.groupId = 2;
                        datas.add(maxLevel2);
                    }
                }
            }
        }
        return datas;
    }
}
