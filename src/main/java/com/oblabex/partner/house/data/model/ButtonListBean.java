/*
 * Holds one action button: its type id and the label shown on it.
 */
package com.oblabex.partner.house.data.model;

import java.io.Serializable;

public class ButtonListBean implements Serializable {
    public Integer buttonId; // 按钮类型
    public String buttonName; // 按钮名称
}
