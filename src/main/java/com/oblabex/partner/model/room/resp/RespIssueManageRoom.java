/*
 * Single success flag; false when unset because it is a primitive.
 */
package com.oblabex.partner.model.room.resp;

import java.io.Serializable;

public class RespIssueManageRoom implements Serializable {
    public boolean success;
}
