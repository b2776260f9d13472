/*
 * Success and failure counts and a success message for a rent-status edit.
 */
package com.oblabex.partner.model.room.resp;

import java.io.Serializable;

public class RespEditRoomRentStatus implements Serializable {
    public int successCount;
    public int failedCount;
    public String successMsg;
}
