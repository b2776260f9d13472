/*
 * Keeps the chosen flat type in the "AppInfo" SharedPreferences. It also edits nested community,
 * floor (rsUnitList) and room lists in place: it joins a further page of results, replaces one
 * updated room, or removes a room. The paging merges treat the tail of the existing list as
 * possibly split across pages, so incoming entries are joined only with the last existing element.
 * The Level helpers turn an id into a name, and mark the Level picked by a JSON string array,
 * together with its parent, as selected.
 */
package com.oblabex.partner.house.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garmetor.partner.AppAuthHelper;
import com.garmetor.partner.util.GsonUtil;
import com.garmetor.widget.mglinkedlist.Level;
import com.oblabex.partner.house.data.model.CommunityBean;
import com.oblabex.partner.house.data.model.FloorBean;
import com.oblabex.partner.house.data.model.HouseBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HouseListUtils {
    private static final String SP_FILE_NAME = "AppInfo";
    private static final String FLAT_TYPE = "flatType";

    public static void saveFlatType(int flatType) {
        // Mode 0 is Context.MODE_PRIVATE; apply writes to disk asynchronously, but getFlatType
        // reads the same in-memory SharedPreferences, so it sees the new value at once.
        SharedPreferences sp = AppAuthHelper.getInstance().getSharedPreferences(SP_FILE_NAME, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(FLAT_TYPE, flatType);
        editor.apply();
    }

    public static int getFlatType() {
        SharedPreferences sp = AppAuthHelper.getInstance().getSharedPreferences(SP_FILE_NAME, 0);
        // -1 means no type has been saved yet.
        return sp.getInt(FLAT_TYPE, -1);
    }

    public static String getFlatTypeTitle(int flatType) {
        // Only type 1 gets the community-wide title; 2, -1 and any other value get the
        // apartment-wide one.
        return flatType == 1 ? "全部小区" : "全部公寓";
    }

    /**
     * Example: existing [A, B] and incoming [B', C] merge B' floors into B and append C, giving
     * [A, B, C]. The id is taken before the loop, so only entries matching the original last
     * community are merged. If either list is null or empty nothing happens, even when only the
     * existing list is empty.
     */
    public static void mergeCommunities(List<CommunityBean> allCommunities, List<CommunityBean> moreCommunities) {
        if (allCommunities != null && allCommunities.size() > 0 && moreCommunities != null && moreCommunities.size() > 0) {
            CommunityBean lastCommunity = allCommunities.get(allCommunities.size() - 1);
            String communityId = lastCommunity.communityId;
            for (CommunityBean communityBean : moreCommunities) {
                if (TextUtils.equals(communityId, communityBean.communityId)) {
                    mergeFloors(lastCommunity.rsUnitList, communityBean.rsUnitList);
                } else {
                    allCommunities.add(communityBean);
                }
            }
        }
    }

    /**
     * Same tail join one level down: an incoming floor with the last floor's rsUnitId has its
     * rooms appended to that floor, and any other floor is appended whole; e.g. [F1, F2] plus
     * [F2', F3] gives [F1, F2, F3] with F2' rooms added to F2.
     */
    public static void mergeFloors(List<FloorBean> allFloors, List<FloorBean> moreFloors) {
        if (allFloors != null && allFloors.size() > 0 && moreFloors != null && moreFloors.size() > 0) {
            FloorBean lastFloor = allFloors.get(allFloors.size() - 1);
            String floorId = lastFloor.rsUnitId;
            for (FloorBean floorBean : moreFloors) {
                if (TextUtils.equals(floorBean.rsUnitId, floorId)) {
                    lastFloor.roomList.addAll(floorBean.roomList);
                } else {
                    allFloors.add(floorBean);
                }
            }
        }
    }

    /**
     * Only the first community in rooms, its first floor and that floor's first room are used. In
     * each matching community and matching floor, the first room with the same roomId is replaced
     * by the new HouseBean object; a room that isn't found is not added.
     */
    public static void mergeRooms(List<CommunityBean> communities, List<CommunityBean> rooms) {
        if (communities != null && communities.size() > 0 && rooms != null && rooms.size() > 0) {
            CommunityBean communityBean = rooms.get(0);
            String communityId = communityBean.communityId;
            for (CommunityBean community : communities) {
                if (TextUtils.equals(community.communityId, communityId)) {
                    if (communityBean.rsUnitList != null && communityBean.rsUnitList.size() > 0
                            && community.rsUnitList != null && community.rsUnitList.size() > 0) {
                        FloorBean floorBean = communityBean.rsUnitList.get(0);
                        String floorId = floorBean.rsUnitId;
                        for (FloorBean floor : community.rsUnitList) {
                            if (TextUtils.equals(floor.rsUnitId, floorId)) {
                                // 更新roomList
                                if (floorBean.roomList != null && floorBean.roomList.size() > 0
                                        && floor.roomList != null && floor.roomList.size() > 0) {
                                    HouseBean houseBean = floorBean.roomList.get(0);
                                    Integer roomId = houseBean.roomId;
                                    int index = -1;
                                    for (int i = 0; i < floor.roomList.size(); i++) {
                                        HouseBean bean = floor.roomList.get(i);
                                        // Integer.equals compares values, so ids outside the
                                        // cached boxed range still match.
                                        if (bean.roomId.equals(roomId)) {
                                            index = i;
                                            break;
                                        }
                                    }
                                    if (index != -1) {
                                        floor.roomList.set(index, houseBean);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes every room with this id across all communities and floors; removing through the
     * iterator avoids ConcurrentModificationException, and floors left empty stay in their lists.
     */
    public static void removeRoom(List<CommunityBean> communities, Integer roomId) {
        if (communities != null && communities.size() > 0 && roomId != null) {
            for (CommunityBean community : communities) {
                if (community.rsUnitList != null && community.rsUnitList.size() > 0) {
                    for (FloorBean floor : community.rsUnitList) {
                        if (floor.roomList != null && floor.roomList.size() > 0) {
                            Iterator<HouseBean> iterator = floor.roomList.iterator();
                            while (iterator.hasNext()) {
                                HouseBean next = iterator.next();
                                if (roomId.equals(next.roomId)) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The first Level whose id matches wins; a null list or no match gives "".
     */
    public static String getLevelName(ArrayList<Level> levels, String value) {
        if (levels != null) {
            for (Level level : levels) {
                if (TextUtils.equals(level.id, value)) {
                    return level.name;
                }
            }
        }
        return "";
    }

    /**
     * value is expected to be a JSON array of strings such as ["12"], and only its first element
     * is used. Levels are searched from the end, so the last matching Level wins. Malformed JSON
     * or a null list throws inside the try and leaves name as "". Earlier selections are never
     * cleared here.
     */
    public static String selectLevelFromJson(String value, ArrayList<Level> levels) {
        String name = "";
        try {
            ArrayList<String> values = GsonUtil.getGson().fromJson(value, new TypeToken<ArrayList<String>>() {
            }.getType());
            if (values.size() > 0 && levels.size() > 0) {
                String valueStr = values.get(0);
                Level level = null;
                for (int i = levels.size() - 1; i >= 0; i--) {
                    Level item = levels.get(i);
                    if (TextUtils.equals(item.id, valueStr)) {
                        item.setSelected(true);
                        name = item.name;
                        level = item;
                        break;
                    }
                }

                // Only the direct parent is marked, not levels further up.
                if (level != null && !TextUtils.isEmpty(level.parentid)) {
                    for (int i = levels.size() - 1; i >= 0; i--) {
                        Level item = levels.get(i);
                        if (TextUtils.equals(item.id, level.getParentid())) {
                            item.setSelected(true);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return name;
    }
}
