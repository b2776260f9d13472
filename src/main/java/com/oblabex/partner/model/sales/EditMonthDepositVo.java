/*
 * Carries separate lists of room ids to add and to delete, alongside an int monthStatus code.
 */
package com.oblabex.partner.model.sales;

import java.util.ArrayList;

/**
 * 编辑月转定
 */
public class EditMonthDepositVo {
    public int monthStatus; //房间是否是月转定属性（1=加月转定,  2=删除月转定）
    public ArrayList<Integer> addRoomIds;  //  月转定房间id集合
    public ArrayList<Integer> deleteRoomIds; //  月转定房间id集合
}
