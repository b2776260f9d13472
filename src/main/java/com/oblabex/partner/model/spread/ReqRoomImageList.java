/*
 * Request body carrying the ID of the room whose image list is requested.
 */
package com.oblabex.partner.model.spread;

import java.io.Serializable;

public class ReqRoomImageList implements Serializable {
    public Integer roomId;//房源ID
}
