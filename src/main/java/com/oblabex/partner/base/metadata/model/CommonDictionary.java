/*
 * One entry of the shared data dictionary. Every field except the int id is a string, and the only
 * accessor returns value, not enValue.
 */
package com.oblabex.partner.base.metadata.model;

import com.garmetor.sdk.mgmetadata.data.model.BaseMetaData;

import java.io.Serializable;

/**
 * 通用的数据字典。
 */

public class CommonDictionary extends BaseMetaData implements Serializable {

    public String groupName;
    public String code;
    public String sort;
    public String status;
    public String value;
    public String enValue;
    public String fcode;
    public String keyPro;
    public int id;

    public String getValue() {
        return value;
    }

}
