/*
 * Holds PrototypeInfo entries, a type from the request model package, in an ArrayList.
 */
package com.oblabex.partner.model.room.resp;

import com.oblabex.partner.model.room.req.PrototypeInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class RespRoomPrototypeList implements Serializable {
    public ArrayList<PrototypeInfo> list;

}
