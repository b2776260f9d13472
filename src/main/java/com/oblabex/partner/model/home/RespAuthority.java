/*
 * Home-page flags and counts for the user: room availability, browse and call figures, room counts
 * by problem, and three power flags. Counts are mostly int, but browserCount, callAmount and
 * orderAmount are Strings.
 */
package com.oblabex.partner.model.home;

import java.io.Serializable;

public class RespAuthority implements Serializable {

    // 邀请码推广的到期时间
    public String endDate;

    // 标记是否有房源
    public boolean hasRoom;

    // 标记热点城市是否有房源
    public boolean hasTraffic;

    // 魔谷分
    public int mogoScore;

    //统计当前计算的被评房源浏览量
    public String browserCount;    //等于webPrototypeCount+webRoomCount

    //24小时后应答的来电
    public String callAmount;

    //超过24小时的订单
    public String orderAmount;

    public int undoneRoomCount;             // 待发布房源数量

    public int hiddenRoomCount;             // 隐藏房源数量

    public int landlordNoPicRoomCount;      // 老板房源缺图数
    public int roomMissBrowserCount;        // 房源缺浏览量数
    // 缺浏览量被评数（展示用）
    public int webPrototypeCount;           // 用作展示
    public int webRoomCount;                // 用作展示

    /**
     * Primitive booleans, so these three flags read false until assigned.
     */
    public boolean cityAppPower;
    public boolean cityTpPower;
    public boolean landlordTpPower;
    //房源已经过期
    public int overContractRoomCount;
    //老板户名下有空房房源
    public int landlordUnrentRoomCount;
}
