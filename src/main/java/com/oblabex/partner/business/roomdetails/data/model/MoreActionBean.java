/*
 * One entry of the moreAction list in RoomDetails, an id paired with a name. The no-argument
 * constructor leaves actionId at 0 and actionName null.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;

public class MoreActionBean implements Serializable {

    /**
     * actionId : 1
     * actionName : 账单记录
     */

    public int actionId;
    public String actionName;

    public MoreActionBean() {
    }

    public MoreActionBean(int actionId, String actionName) {
        this.actionId = actionId;
        this.actionName = actionName;
    }
}
