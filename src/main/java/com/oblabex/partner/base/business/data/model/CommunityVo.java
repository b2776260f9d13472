/*
 * Serializable name/value pair; the no-arg constructor leaves both null, and the two-argument one
 * sets both.
 */
package com.oblabex.partner.base.business.data.model;

import java.io.Serializable;

public class CommunityVo implements Serializable {

    public CommunityVo() {}

    public CommunityVo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String name;
    public String value;
}
