/*
 * Building, unit and flat room number strings together with an int room id.
 */
package com.oblabex.partner.model.room.resp;

import java.io.Serializable;

public class RespAddDisperseShareRoom implements Serializable {
    public String building;
    public String unit;
    public String flatsRoomNum;
    public int roomId;
}
