/*
 * Lists the four poster categories a poster tab can show; each constant carries a display name
 * that getName returns.
 */
package com.oblabex.partner.zgg.data.en;

import java.io.Serializable;

public enum PostType implements Serializable {
    POST_HOUSE("出房广告"),
    POST_MARKETING("营销海报"),
    POST_SHOP("店铺海报"),
    POST_NINE("九宫格海报");

    private String name;

    PostType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
