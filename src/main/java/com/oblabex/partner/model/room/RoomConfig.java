/*
 * One configuration entry: key, name, integer value, sort order and description.
 */
package com.oblabex.partner.model.room;

import java.io.Serializable;

public class RoomConfig implements Serializable{
    public String key ;
    public String name ;
    public Integer val ;
    public Integer order ;
    public String desc ;
}
