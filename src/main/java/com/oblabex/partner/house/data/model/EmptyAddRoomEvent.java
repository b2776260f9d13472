/*
 * Carries a flatType together with a flag for showing the empty layout; the constructor sets both.
 */
package com.oblabex.partner.house.data.model;

import java.io.Serializable;

public class EmptyAddRoomEvent implements Serializable {
    public int flatType;
    public boolean showEmptyLayout;

    public EmptyAddRoomEvent(int flatType, boolean showEmptyLayout) {
        this.flatType = flatType;
        this.showEmptyLayout = showEmptyLayout;
    }
}
