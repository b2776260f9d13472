/*
 * Serializable holder of a source type and an optional id; the three constructors set neither,
 * only the source type, or both.
 */
package com.oblabex.partner.base.buriedpoint.model;

import java.io.Serializable;

public class PointExtension implements Serializable {

    // 渠道
    public String sourceType;

    public String id;

    public PointExtension() {
    }

    public PointExtension(String sourceType) {
        this.sourceType = sourceType;
    }

    public PointExtension(String sourceType, String id) {
        this.sourceType = sourceType;
        this.id = id;
    }
}
