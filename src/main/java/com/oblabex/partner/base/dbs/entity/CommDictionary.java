/*
 * Serializable dictionary record: a grouped code with its parent code, a display value and an
 * English value, a key pair string, a status and a sort order, all held in public fields.
 */
package com.oblabex.partner.base.dbs.entity;

import java.io.Serializable;

public class CommDictionary implements Serializable {

    public int id;

    /**
     * 分组名称
     */
    public String groupName;

    /**
     * 字典编号
     */
    public String code;

    public String status;

    /**
     * 父编号
     */
    public String fcode;

    /**
     * 值
     */
    public String value;

    /**
     * 健值对
     */
    public String keyPro;

    /**
     * 顺序
     */
    public String sort;

    /**
     * 英文名称
     */
    public String enValue;

    public CommDictionary() {
    }

    public String getValue() {
        return value;
    }
}
