/*
 * Read-only serializable device pairing a name with a wegTypeId; no code in the class sets either
 * field.
 */
package com.oblabex.partner.sdm.data.model;

import java.io.Serializable;

public class DeviceBean implements Serializable {
    private String name;
    private int wegTypeId;

    public String getName() {
        return name;
    }

    public int getWegTypeId() {
        return wegTypeId;
    }
}
