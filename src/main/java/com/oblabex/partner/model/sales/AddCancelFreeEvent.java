/*
 * Carries room ids; the constructor keeps the caller's list reference, so later edits to that list
 * show through.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 取消免租期
 */
public class AddCancelFreeEvent implements Serializable{
    public ArrayList<Integer> rooms;
    public AddCancelFreeEvent(ArrayList<Integer> rooms){
        this.rooms = rooms;
    }
}
