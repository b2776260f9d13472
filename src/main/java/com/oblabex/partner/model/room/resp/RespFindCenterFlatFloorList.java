/*
 * Holds floor info entries in a concrete ArrayList rather than a List.
 */
package com.oblabex.partner.model.room.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespFindCenterFlatFloorList implements Serializable {
    public ArrayList<RespFindCenterFlatFloorInfo> list;
}
