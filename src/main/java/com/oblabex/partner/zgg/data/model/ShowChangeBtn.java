/*
 * Serializable flag saying whether a change button should be shown.
 */
package com.oblabex.partner.zgg.data.model;

import java.io.Serializable;

public class ShowChangeBtn implements Serializable {

    public boolean show;

    public ShowChangeBtn(boolean show) {
        this.show = show;
    }
}
