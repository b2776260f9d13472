/*
 * Gathers room filter criteria: a keyword, community ids, business status, house type, rent type,
 * display status and a no-picture flag.
 */
package com.oblabex.partner.house.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomFilterDataVo implements Serializable {
    public String keyword;
    @Deprecated
    public int publishFlag;
    public ArrayList<Integer> communityIdList;
    public Integer businessStatus;


    public Integer flatsType   ; //房屋类型
    public int flatsRentType   ; //房屋出租类型
    public int displayStatus   ; //房屋显示状态
    public int roomNoPictureFlag; // 房间无图标志
}
