/*
 * Serializable selection result: a business type name and whether it is checked.
 */
package com.oblabex.partner.model.common;

import java.io.Serializable;

/**
 * 选择后返回的结果
 */

public class SelectTypeData implements Serializable {
    public boolean isChecked;
    public String bizTypeName;
}
