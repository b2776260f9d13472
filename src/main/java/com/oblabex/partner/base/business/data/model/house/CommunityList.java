/*
 * Turns a tree of districts and communities into a flat list of Level entries that are linked by
 * parentid and split by groupId. The three-argument getDistrictList walks districtList. For each
 * district it emits a group-1 entry and a group-2 "all" entry, then each community twice: once
 * under parent "-1" and once under the district's id. The other two overloads only supply defaults
 * for type or for the address flag.
 */
package com.oblabex.partner.base.business.data.model.house;

import com.garmetor.widget.mglinkedlist.Level;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommunityList implements Serializable {

    public List<DistrictGroup> districtList;


    /**
     * Defaults type to 0, so the all-items label falls to the combined text.
     */
    public ArrayList<Level> getDistrictList(boolean isShowAddress) {
        return getDistrictList(0, isShowAddress);
    }
    /**
     * Defaults isShowAddress to true, so community addresses fill subName.
     */
    public ArrayList<Level> getDistrictList(int type) {
        return getDistrictList(type, true);
    }

    /**
     * Returns an empty list when districtList is null. Otherwise it returns 2 entries, plus 2 per
     * district, plus 2 per community. Example: one district with three communities gives 2 + 2 + 6
     * = 10 entries.
     */
    public ArrayList<Level> getDistrictList(int type, boolean isShowAddress) {
        ArrayList<Level> levelList = new ArrayList<>();

        if (districtList != null) {
            String lastItemName;
            // Type 1 and type 2 pick their own labels; any other value, including 0, uses the
            // combined label.
            if (type == 1) {
                lastItemName = "全部小区";
            } else if (type == 2) {
                lastItemName = "全部公寓";
            } else {
                lastItemName = "小区/公寓";
            }
            // Synthetic top entry with id "-1" under parent "0". Entries whose parentid is "-1"
            // are its children.
            Level provenceLevel = new Level();
            provenceLevel.id = "-1";
            provenceLevel.name = "全部行政区";
            provenceLevel.parentid = "0";
            provenceLevel.groupId = 1;
            levelList.add(provenceLevel);

            // All-items entry with id "0" under the "-1" parent. It is added before any community,
            // so it comes first among that parent's group-2 children.
            Level allProvence = new Level();
            allProvence.id = "0";
            allProvence.name = lastItemName;
            allProvence.parentid = "-1";
            allProvence.groupId = 2;
            levelList.add(allProvence);
            for (DistrictGroup district : districtList) {
                Level districtLevel = new Level();
                districtLevel.id = district.districtId;
                districtLevel.name = district.districtName;
                districtLevel.parentid = "0";
                districtLevel.groupId = 1;
                levelList.add(districtLevel);

                // Each district gets its own id-"0" all-items entry, so several entries share id
                // "0" and differ only by parentid.
                Level allDistrict = new Level();
                allDistrict.id = "0";
                allDistrict.name = lastItemName;
                allDistrict.parentid = district.districtId;
                allDistrict.groupId = 2;
                levelList.add(allDistrict);

                List<CommunityGroup> communityList = district.communityList;
                // A null community list skips this district's communities but keeps the district's
                // two entries.
                if (communityList != null) {
                    for (CommunityGroup community : communityList) {
                        Level level = new Level();
                        level.id = community.communityId;
                        level.name = community.communityName;
                        // subName is assigned only when isShowAddress is true; otherwise it is
                        // left unset.
                        if (isShowAddress) {
                            level.subName = community.address;
                        }
                        level.parentid = "-1";
                        level.groupId = 2;
                        levelList.add(level);


                        // A second copy places the community under its own district, so each
                        // community id appears twice: once under "-1" and once under its district.
                        Level level2 = new Level();
                        level2.id = community.communityId;
                        level2.name = community.communityName;
                        if (isShowAddress) {
                            level2.subName = community.address;
                        }
                        level2.parentid = district.districtId;
                        level2.groupId = 2;
                        levelList.add(level2);
                    }
                }
            }
        }
        return levelList;
    }
}
