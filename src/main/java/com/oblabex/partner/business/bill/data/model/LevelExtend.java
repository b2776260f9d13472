/*
 * Adds the request parameter name reqName to a Level node; the full constructor forwards id, name,
 * parentId and type to Level.
 */
package com.oblabex.partner.business.bill.data.model;

import com.oblabex.linkedlist.linkrecylerview.Level;

import java.io.Serializable;

public class LevelExtend extends Level implements Serializable {

    /** 请求参数名称 */
    public String reqName;

    public LevelExtend() {
    }

    public LevelExtend(String id, String name, String parentId, int type, String reqName) {
        super(id, name, parentId, type);
        this.reqName = reqName;
    }
}
