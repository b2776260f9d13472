/*
 * Serializable name and value pair for an apartment choice; the no-argument constructor leaves
 * both fields null.
 */
package com.oblabex.partner.model.common;

import java.io.Serializable;

/**
 * 公寓选择
 */
public class CommunityVo implements Serializable {
    public String name;
    public String value;

    public CommunityVo() {
    }

    public CommunityVo(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
