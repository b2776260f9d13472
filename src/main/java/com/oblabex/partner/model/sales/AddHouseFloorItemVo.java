/*
 * Floor entry for a building room dialog: floor number, room count, and the count and names of
 * rooms that already exist; four constructors fill progressively more fields.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 长租工作台-添加房间-楼栋房间弹框数据Item
 */
public class AddHouseFloorItemVo implements Serializable{
    public Integer floorNum;
    public Integer roomNum;

    public Integer exitedRoomCount;
    public ArrayList<String> exitedRoomNames;

    /**
     * Leaves every field null.
     */
    public AddHouseFloorItemVo(){

    }
    public AddHouseFloorItemVo(Integer floorNum){
        this.floorNum = floorNum;
    }
    public AddHouseFloorItemVo(Integer floorNum, Integer roomNum){
        this.floorNum = floorNum;
        this.roomNum = roomNum;
    }

    /**
     * Stores the name list by reference, not a copy.
     */
    public AddHouseFloorItemVo(Integer floorNum, Integer roomNum, Integer exitedRoomCount, ArrayList<String> exitedRoomNames) {
        this.floorNum = floorNum;
        this.roomNum = roomNum;
        this.exitedRoomCount = exitedRoomCount;
        this.exitedRoomNames = exitedRoomNames;
    }
}
