/*
 * Pairs a flatType with a total count; the constructor sets both, but the fields stay public and
 * writable.
 */
package com.oblabex.partner.house.data.model;

import java.io.Serializable;

public class RefreshHouseStatusCount implements Serializable {
    public int flatType;
    public int total;

    public RefreshHouseStatusCount(int flatType, int total) {
        this.flatType = flatType;
        this.total = total;
    }
}
