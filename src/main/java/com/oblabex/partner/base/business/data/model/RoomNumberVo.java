/*
 * Serializable room entry with a display name, a redirect string and an integer room id.
 */
package com.oblabex.partner.base.business.data.model;

import java.io.Serializable;

public class RoomNumberVo implements Serializable {
    public String name;
    public String redirect;
    public int roomId;
}
